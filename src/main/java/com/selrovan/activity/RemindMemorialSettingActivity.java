/*
 * Lets the user create, edit or delete a timed reminder for a chosen person. It gathers the
 * person, picture, name, date, time type and type into one shared ReminderAddParms, which is sent
 * when save is tapped. onCreateContent reads the passed-in reminder, prefills the request when the
 * reminder has an id, and asks the presenter to load the option lists. getDataSucceed then fills
 * in the time-type and type defaults and only then makes the type selector clickable. The pop-up
 * adapters, the date picker and onActivityResult all write straight into addParams. Whether save
 * adds or updates, and whether delete is shown, both depend on the reminder having a non-empty id.
 */
package com.selrovan.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import framework.core.presenter.BasePresenter;
import framework.core.presenter.ImagePresenter;
import framework.feature.iview.IRemindMemorialSettingView;
import framework.feature.presenter.RemindMemorialSettingPresenter;

import com.app.activity.YWBaseActivity;
import com.app.controller.AppController;
import com.app.controller.RequestDataCallback;
import com.app.form.UserForm;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.TimeTypeP;
import com.app.model.protocol.bean.CommonB;
import com.app.model.protocol.bean.RemindFrienderB;
import com.app.model.protocol.bean.ReminderAddParms;
import com.app.model.protocol.bean.RemindersB;
import com.app.model.protocol.bean.UserSimpleB;
import com.app.util.DisplayUtil;
import com.app.widget.DialogHelper;
import com.bigkoo.pickerview.TimePickerView;
import com.xldposition.app.oledu.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class RemindMemorialSettingActivity extends YWBaseActivity implements IRemindMemorialSettingView, View.OnClickListener {
    private TextView friendNameText;
    private ImageView pictureView;
    private EditText nameEdit;
    private TextView timeText;
    private TextView timeTypeText;
    private ImageView settingArrow;
    private ImageView typeArrow;
    private TextView typeText;
    private TextView deleteView;
    /**
     * Loads both the prefilled reminder picture and a newly picked one into pictureView.
     */
    private ImagePresenter imageLoader = new ImagePresenter(-1);
    /**
     * Only assigned inside getPresenter, so every call on it depends on getPresenter having run
     * first.
     */
    private RemindMemorialSettingPresenter presenter = null;
    /**
     * Request body built up across the whole screen. Fields stay null until they are prefilled,
     * defaulted from the loaded options or picked, and save checks the user id and the time for
     * null.
     */
    private ReminderAddParms addParams = new ReminderAddParms();
    private UserSimpleB selectedUser;
    /**
     * Never null after onCreateContent, because a blank instance replaces a missing parameter; an
     * empty id means add mode and a non-empty id means edit mode.
     */
    private RemindFrienderB reminder;
    /**
     * Both option lists stay null until getDataSucceed runs, and showPopup refuses to open while
     * either is null.
     */
    private List<CommonB> timeTypes;
    private List<CommonB> types;
    /**
     * The selector pop-up currently open, or null; it is cleared on dismiss so the next tap builds
     * a fresh one.
     */
    private PopupWindow popupWindow;

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_remindersetting_memorial);
        super.onCreateContent(savedInstanceState);
        friendNameText = findViewById(R.id.txt_friend_name);
        pictureView = findViewById(R.id.txt_picture);
        nameEdit = findViewById(R.id.edt_name);
        timeText = findViewById(R.id.txt_time);
        timeTypeText = findViewById(R.id.txt_setting);
        settingArrow = findViewById(R.id.imgView_right_setting);
        typeText = findViewById(R.id.txt_type);
        deleteView = findViewById(R.id.txt_delete);
        typeArrow = findViewById(R.id.imgView_right_type);
        // The caller may pass nothing, a reminder with an empty id, or a saved reminder with an
        // id; only the last one enables editing and deleting.
        reminder = (RemindFrienderB) getParam();
        if (reminder == null) {
            deleteView.setVisibility(View.GONE);
            reminder = new RemindFrienderB();
        } else {
            // A reminder without an id has nothing to delete, so the delete action is hidden.
            if (TextUtils.isEmpty(reminder.getId())) {
                deleteView.setVisibility(View.GONE);
            } else {
                // Editing an existing reminder: prefill the request and the form
                addParams.setType(reminder.getType());
                // Concatenating with an empty string turns the reminder's time type into the
                // string form the request field takes.
                addParams.setTime_type("" + reminder.getTime_type());
                addParams.setName(reminder.getName());
                addParams.setReminder_user_id(reminder.getRemind_user_id());
                // Reusing the saved time text as set_time_at lets an edited reminder pass save's
                // time check without the date being picked again.
                addParams.setSet_time_at(reminder.getUser_remind_time_at_text());
                addParams.setTimed_reminder_friend_id(reminder.getId());
                nameEdit.setText(reminder.getName());
                // Puts the cursor after the existing name so typing appends to it.
                nameEdit.setSelection(reminder.getName().length());
                if (!TextUtils.isEmpty(reminder.getImage_small_url())) {
                    imageLoader.displayImageCached(reminder.getImage_small_url(), pictureView);
                }
                friendNameText.setText(reminder.getNickname());
                timeText.setText(reminder.getUser_remind_time_at_text());
            }
            // Runs for any passed-in reminder, with or without an id. A picture picked later
            // through request 450 overwrites this value.
            addParams.setTimed_reminder_id(reminder.getTimed_reminder_id());
        }
        // The loaded option lists come back through getDataSucceed.
        presenter.loadData();
    }

    @Override
    protected void onAfterCreate() {
        super.onAfterCreate();
        // reminder is never null here, so only its name decides: a blank reminder gets the default
        // title.
        if (reminder != null && reminder.getName() != null) {
            setTitle(reminder.getName());
        } else {
            setTitle("新增提醒");
        }
        // The left button is routed through onClick, where the view_top_left case finishes the
        // screen.
        setLeftClickListener(this);
        presenter.initData();
        // The type text and type arrow are not wired here but in getDataSucceed, once options
        // exist.
        timeTypeText.setOnClickListener(this);
        findViewById(R.id.layout_friend_name).setOnClickListener(this);
        findViewById(R.id.imgView_right_setting).setOnClickListener(this);
        findViewById(R.id.layout_time).setOnClickListener(this);
        findViewById(R.id.layout_picture).setOnClickListener(this);
        findViewById(R.id.txt_save).setOnClickListener(this);
        deleteView.setOnClickListener(this);
    }

    private void showDatePicker() {
        // The picker opens on the current date.
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTime(new Date());
        Calendar startDate = Calendar.getInstance();
        // Calendar.set(year, month, day) keeps the current time of day in both range bounds.
        startDate.set(1970, Calendar.JANUARY, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, Calendar.JANUARY, 1);
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Stores two forms of the same date: a Chinese year-month-day label for display
                // and a zero-padded yyyy-MM-dd string for the request. The request value is what
                // makes save's null check on set_time_at pass.
                timeText.setText(new SimpleDateFormat("yyyy年MM月dd日").format(date));
                addParams.setSet_time_at(new SimpleDateFormat("yyyy-MM-dd").format(date));

            }
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .e(0xFF444444)
                .d(20)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "")
                .c("选择提醒时间")
                .build();
        pvTime.l();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_top_left:
                finish();
                break;
            case R.id.txt_delete:
                // Deletion happens only from the confirm callback; cancel and custom do nothing,
                // and the dialog simply closes.
                DialogHelper.getInstance().showDialog(this, "温馨提示", "删除后，你关心的人将收不到此提醒通知，确认删除吗？", "再想想", "删除", new DialogHelper.DialogListener() {
                    @Override
                    public void onConfirm() {
                        // Delete is only visible when the id is non-empty, so the id passed on is
                        // a saved reminder's id.
                        if (reminder != null) {
                            delReminderFriendRecoder(reminder.getId());
                        }
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onCustom(Object o) {

                    }
                });

                break;
            case R.id.txt_save:
                // Save needs both a chosen person and a date. If either is missing it shows a
                // toast and stops without calling the presenter. New reminders start with both
                // null, while edited ones have them prefilled.
                if (addParams.getReminder_user_id() == null) {
                    showToast("请先选择" + getResString(R.string.carepeople));
                    break;
                }
                if (addParams.getSet_time_at() == null) {
                    showToast("请选择时间");
                    break;
                }
                // The name is read from the edit text only at save time, and an empty name is
                // accepted.
                addParams.setName(nameEdit.getText().toString());
                // An empty id means add, otherwise update; success comes back through saveSucess.
                if (TextUtils.isEmpty(reminder.getId())) {
                    presenter.addReminder(addParams);
                } else {
                    presenter.updateReminder(addParams);
                }

                break;
            case R.id.layout_friend_name:
                UserForm userForm = new UserForm();
                // Request code 100 is both put in the form and used for the result, which
                // onActivityResult handles by reading the "user" extra.
                userForm.REQUEST_CODE = 100;
                goToForResult(AttentionActivity.class, userForm, 100);
                break;
            // These clicks can only arrive after getDataSucceed has attached their listeners.
            case R.id.txt_type:
            case R.id.imgView_right_type:
                // true selects the type list and anchors the pop-up above typeArrow; the setting
                // case below uses the time-type list above settingArrow.
                showPopup(typeArrow, true);
                break;
            case R.id.txt_setting:
            case R.id.imgView_right_setting:
                showPopup(settingArrow, false);
                break;
            case R.id.layout_time:
                showDatePicker();
                break;
            case R.id.layout_picture:
                // Result code 450 is handled in onActivityResult, which reads the picked
                // RemindersB.
                goToForResult(RemindersTiplistActivity.class, 450);
                break;

        }

    }

    /**
     * Deletes through AppController rather than the presenter. A null response is ignored. Success
     * returns RESULT_OK and closes the screen, and an error response shows the server's reason and
     * keeps the screen open.
     */
    public void delReminderFriendRecoder(String id) {
        AppController.getInstance().deleteReminderFriend(id, new RequestDataCallback<GeneralResultP>() {
            @Override
            public void dataCallback(GeneralResultP object) {
                if (object != null) {
                    if (object.isErrorNone()) {
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        showToast(object.getError_reason());
                    }
                }
            }
        });
    }

    @Override
    public void saveSucess() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void getDataSucceed(TimeTypeP result) {
        timeTypes = result.getTime_type();
        // Empty time-type text means no saved choice, so the first option becomes the default; for
        // example, a first option with index 1 sets time_type to "1" and shows that option's
        // value. Otherwise the reminder's own time type and text are kept.
        if (TextUtils.isEmpty(reminder.getTime_type_text())) {
            if (timeTypes != null && timeTypes.size() > 0) {
                timeTypeText.setText("" + timeTypes.get(0).getValue());
                addParams.setTime_type("" + timeTypes.get(0).getIndex());
            }
        } else {
            addParams.setTime_type("" + reminder.getTime_type());
            timeTypeText.setText(reminder.getTime_type_text());
        }
        // The same defaulting rule applies to type, but the index is stored as returned, without
        // string conversion.
        types = result.getType();
        if (TextUtils.isEmpty(reminder.getType_text())) {
            if (types != null && types.size() > 0) {
                typeText.setText("" + types.get(0).getValue());
                addParams.setType(types.get(0).getIndex());
            }
        } else {
            addParams.setType(reminder.getType());
            typeText.setText(reminder.getType_text());
        }
        // The type selector becomes clickable only now that both option lists exist.
        typeText.setOnClickListener(this);
        typeArrow.setOnClickListener(this);
    }

    @Override
    protected BasePresenter getPresenter() {
        // Lazily creates the presenter on the first call and returns the same instance afterwards.
        if (presenter == null) {
            presenter = new RemindMemorialSettingPresenter(this);
        }
        return presenter;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 comes back from AttentionActivity. If there is no data, for example after
        // backing out, the previous choice stays.
        if (requestCode == 100) {
            if (data == null) {
                return;
            }
            UserSimpleB userSimpleB = (UserSimpleB) data.getSerializableExtra("user");
            // A missing "user" extra leaves the name label and reminder_user_id unchanged.
            if (userSimpleB != null) {
                friendNameText.setText(userSimpleB.getNickname());
                selectedUser = userSimpleB;
                addParams.setReminder_user_id(userSimpleB.getId());
            }
        } else if (requestCode == 450) {
            if (data == null) {
                return;
            }
            // The picked RemindersB arrives under the "timed_reminder_id" extra. Its image
            // replaces pictureView, and its id replaces the prefilled timed_reminder_id.
            RemindersB remindersB = (RemindersB) data.getSerializableExtra("timed_reminder_id");
            imageLoader.displayImage(remindersB.getImage_url(), pictureView);
            addParams.setTimed_reminder_id(remindersB.getId());
        }
    }

    private void showPopup(View anchor, boolean isType) {
        // Both lists are required even though only one is shown, so no pop-up can open before
        // getDataSucceed.
        if (timeTypes == null || types == null) {
            return;
        }
        // While a pop-up is open, another tap does not create a second one; it only sets the
        // existing one focusable again.
        if (popupWindow != null) {
            popupWindow.setFocusable(true);
            return;
        }
        // The root of this layout is cast to ListView, so the layout must have a ListView as its
        // root.
        ListView popLayout = (ListView) LayoutInflater.from(this).inflate(R.layout.activity_remindersetting_memorial_popupwindow_root, null);
        if (isType) {
            popLayout.setAdapter(new ReminderTypeAdapter(types));
        } else {
            popLayout.setAdapter(new TimeTypeAdapter(timeTypes));
        }
        // The pop-up is 128dp wide and as tall as its content. The true argument makes it
        // focusable so it takes input while shown.
        popupWindow = new PopupWindow(popLayout, DisplayUtil.dp2px(this, 128), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // Measures the list with its height capped at the anchor's screen y, which is the room
        // above the anchor. For example, with the anchor at y 900 and a 300px list, the pop-up top
        // lands at 600; a taller list is measured to at most 900 and placed from y 0.
        popLayout.measure(0, View.MeasureSpec.makeMeasureSpec(location[1], View.MeasureSpec.AT_MOST));
        // Place the popup right above the anchor view
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], location[1] - popLayout.getMeasuredHeight());
        // Clears the field however the pop-up closes, so showPopup builds a new one next time.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow = null;
            }
        });
    }

    /**
     * Rows for the time-type options. Tapping a row stores its index as a string in time_type,
     * shows its value and closes the pop-up.
     */
    private class TimeTypeAdapter extends BaseAdapter {
        List<CommonB> items;

        public TimeTypeAdapter(List<CommonB> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled row views are reused; only the text, the divider and the click listener are
            // rebound.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_remindersetting_memorial_popupwindow, parent, false);
            }
            final CommonB item = items.get(position);
            ((TextView) convertView.findViewById(R.id.txt_name)).setText(item.getValue() + "");
            View lineView = convertView.findViewById(R.id.view_line);
            // Only the last row hides its divider; with three items, position 2 hides it.
            if (position == getCount() - 1) {
                lineView.setVisibility(View.GONE);
            } else {
                lineView.setVisibility(View.VISIBLE);
            }
            // The listener is rebound on every call because the captured item changes with the
            // position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addParams.setTime_type(item.getIndex() + "");
                    timeTypeText.setText(item.getValue() + "");
                    // The dismiss listener also nulls the field, so the explicit null keeps the
                    // state consistent whichever runs first.
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                        popupWindow = null;
                    }
                }
            });
            return convertView;
        }
    }

    /**
     * Same row layout and behavior as TimeTypeAdapter, but a tap writes the option index into type
     * unconverted and updates typeText.
     */
    private class ReminderTypeAdapter extends BaseAdapter {
        List<CommonB> items;

        public ReminderTypeAdapter(List<CommonB> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_remindersetting_memorial_popupwindow, parent, false);
            }
            final CommonB item = items.get(position);
            ((TextView) convertView.findViewById(R.id.txt_name)).setText(item.getValue() + "");
            View lineView = convertView.findViewById(R.id.view_line);
            // As in the time-type list, only the last row hides its divider.
            if (position == getCount() - 1) {
                lineView.setVisibility(View.GONE);
            } else {
                lineView.setVisibility(View.VISIBLE);
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addParams.setType(item.getIndex());
                    typeText.setText(item.getValue() + "");
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                        popupWindow = null;
                    }
                }
            });
            return convertView;
        }
    }
}
