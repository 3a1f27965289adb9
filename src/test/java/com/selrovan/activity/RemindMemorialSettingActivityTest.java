/*
 * Drives the reminder form against the local backend in three cases: adding a reminder step by
 * step, editing a seeded one, and deleting one the backend does not know. The picker screens are
 * built as real activities from the intents the form starts. Their results are fed back by hand,
 * because Robolectric only records started activities. Saved data is checked by reading the
 * backend's reminder list rather than the form.
 */
package com.selrovan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.app.form.UserForm;
import com.app.model.protocol.bean.RemindFrienderB;
import com.google.gson.Gson;
import com.xldposition.app.oledu.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RemindMemorialSettingActivityTest extends AppTestBase {
    @Test
    public void newReminderIsCheckedThenSavedOnTheBackend() {
        RemindMemorialSettingActivity form = launch(RemindMemorialSettingActivity.class, null);
        assertEquals("新增提醒", title(form));
        // A null param means a new reminder, so the delete button is hidden.
        assertEquals(View.GONE, form.findViewById(R.id.txt_delete).getVisibility());
        // The type and repeat texts are filled only once the options answer arrives, so the test
        // waits for them.
        await(() -> text(form, R.id.txt_type).equals("生日") && text(form, R.id.txt_setting).equals("每年"));
        click(form, R.id.txt_save);
        // Saving checks the fields in order, friend first and then time, so each save click here
        // reports the next missing field.
        assertEquals("请先选择关心的人", ShadowToast.getTextOfLatestToast());

        click(form, R.id.layout_friend_name);
        Intent pick = shadowOf(form).getNextStartedActivity();
        // The form tells the picker its request code, 100, inside the UserForm param.
        assertEquals(100, ((UserForm) pick.getSerializableExtra("param")).REQUEST_CODE);
        returnPick(form, pick, AttentionActivity.class);
        assertEquals("爸爸", text(form, R.id.txt_friend_name));
        click(form, R.id.txt_save);
        assertEquals("请选择时间", ShadowToast.getTextOfLatestToast());

        click(form, R.id.layout_picture);
        // Picks the picture in row 1; its timed_reminder_id shows up as 2 in the saved record
        // below.
        returnPick(form, shadowOf(form).getNextStartedActivity(), RemindersTiplistActivity.class);
        click(form, R.id.layout_time);
        // The date dialog opens on today, so confirming it unchanged sets today's date.
        confirmDialog();
        assertEquals(new SimpleDateFormat("yyyy年MM月dd日").format(new Date()), text(form, R.id.txt_time));
        ((TextView) form.findViewById(R.id.edt_name)).setText("看望爸爸");
        click(form, R.id.txt_save);
        // Saving is asynchronous; the form finishes with RESULT_OK only after the backend accepts
        // the reminder.
        await(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // Index 2 is the third reminder. The two seeded reminders come first because the backend's
        // map keeps insertion order.
        RemindFrienderB saved = backendReminders().get(2);
        // The date reaches the backend as yyyy-MM-dd, although the form shows it as yyyy年MM月dd日.
        assertEquals("看望爸爸 爸爸 生日 每年 " + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + " 2", saved.getName() + " "
                + saved.getNickname() + " " + saved.getType_text() + " " + saved.getTime_type_text() + " "
                + saved.getUser_remind_time_at_text() + " " + saved.getTimed_reminder_id());
    }

    @Test
    public void editSendsAnUpdate() {
        // Passing a seeded reminder as the param opens the form in edit mode with its fields
        // filled in.
        RemindFrienderB reminder = backendReminders().get(1);
        RemindMemorialSettingActivity form = launch(RemindMemorialSettingActivity.class, reminder);
        assertEquals("结婚纪念日", title(form));
        assertEquals("爸爸 2026-10-01", text(form, R.id.txt_friend_name) + " " + text(form, R.id.txt_time));
        await(() -> text(form, R.id.txt_type).equals("纪念日"));
        ((TextView) form.findViewById(R.id.edt_name)).setText("结婚三十周年");
        click(form, R.id.txt_save);
        await(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // An update keeps the id, so the edited reminder stays at index 1 and the count stays at
        // 2; an add would have made 3.
        assertEquals("结婚三十周年", backendReminders().get(1).getName());
        assertEquals(2, backendReminders().size());
    }

    @Test
    public void deletingAnUnknownReminderShowsTheBackendsReason() {
        // Id 99 is not among the backend's reminders, so the delete answers with error -1 and this
        // reason.
        RemindFrienderB reminder = new Gson().fromJson("{id:'99',name:'旧提醒',nickname:'妈妈'}", RemindFrienderB.class);
        RemindMemorialSettingActivity form = launch(RemindMemorialSettingActivity.class, reminder);
        click(form, R.id.txt_delete);
        confirmDialog();
        await(() -> "提醒不存在或已删除".equals(ShadowToast.getTextOfLatestToast()));
        // On an error the form stays open and only shows the reason as a toast.
        assertFalse(form.isFinishing());
    }

    /** Opens the picking screen as the form asked, taps its row and hands the result back. */
    private static void returnPick(Activity form, Intent pick, Class<? extends Activity> screen) {
        // Checks that the form started the expected screen, then builds that screen from the same
        // intent so it sees the form's extras.
        assertEquals(screen.getName(), pick.getComponent().getClassName());
        Activity picker = Robolectric.buildActivity(screen, pick).setup().get();
        ListView list = picker.findViewById(R.id.list);
        // Both pickers load two rows from the backend, and row 1 is the one tapped.
        await(() -> list.getCount() == 2);
        shadowOf(list).performItemClick(1);
        assertTrue(picker.isFinishing());
        // Hands the picker's result code and data to the form, as the system would when the picker
        // closes.
        shadowOf(form).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }
}
