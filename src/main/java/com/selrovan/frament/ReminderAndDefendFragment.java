/*
 * This fragment shows the reminder list with two lines per item and is the way into the reminder
 * form. A tap on a row starts RemindMemorialSettingActivity with that reminder as the PARAM extra.
 * The add button starts it with no extra, so getParam in the form returns null. The form is
 * started from the fragment, so its result returns to this fragment's onActivityResult, and only
 * RESULT_OK reloads. loadReminders clears the list before refilling it, so a reload never
 * duplicates rows.
 */
package com.selrovan.frament;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.app.activity.YWBaseActivity;
import com.app.controller.AppController;
import com.app.controller.RequestDataCallback;
import com.app.model.protocol.RemindFriendersP;
import com.app.model.protocol.bean.RemindFrienderB;
import com.selrovan.activity.RemindMemorialSettingActivity;
import com.xldposition.app.oledu.R;

import java.util.ArrayList;
import java.util.List;

/** The reminders from the backend; each opens in the form, which reloads them when it saves. */
public class ReminderAndDefendFragment extends Fragment {
    /**
     * Any value works as long as onActivityResult checks the same one.
     */
    private static final int REQUEST_REMINDER = 200;
    private final List<RemindFrienderB> reminders = new ArrayList<>();
    private ArrayAdapter<RemindFrienderB> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reminder_and_defend, container, false);
        // simple_list_item_2 is used with text1 as the field ArrayAdapter fills; getView then
        // rewrites both lines.
        adapter = new ArrayAdapter<RemindFrienderB>(getActivity(), android.R.layout.simple_list_item_2, android.R.id.text1, reminders) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // super.getView inflates or reuses the row and puts the item's toString in text1,
                // and the lines below replace that text.
                View row = super.getView(position, convertView, parent);
                RemindFrienderB item = getItem(position);
                ((TextView) row.findViewById(android.R.id.text1)).setText(item.getName());
                ((TextView) row.findViewById(android.R.id.text2)).setText(item.getNickname() + "  " + item.getUser_remind_time_at_text());
                return row;
            }
        };
        ListView list = view.findViewById(R.id.list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // reminders also backs the adapter, so the tapped position indexes the same item.
                openReminder(reminders.get(position));
            }
        });
        view.findViewById(R.id.txt_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openReminder(null);
            }
        });
        // The list is loaded each time the view is created, and the adapter already exists for the
        // callback to use.
        loadReminders();
        return view;
    }

    private void openReminder(RemindFrienderB reminder) {
        Intent intent = new Intent(getActivity(), RemindMemorialSettingActivity.class);
        // When the add button calls this with null, the intent has no extra.
        if (reminder != null) {
            intent.putExtra(YWBaseActivity.PARAM, reminder);
        }
        startActivityForResult(intent, REQUEST_REMINDER);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled form returns RESULT_CANCELED and leaves the list unchanged.
        if (requestCode == REQUEST_REMINDER && resultCode == Activity.RESULT_OK) {
            loadReminders();
        }
    }

    private void loadReminders() {
        AppController.getInstance().getReminderFriends(new RequestDataCallback<RemindFriendersP>() {
            @Override
            public void dataCallback(RemindFriendersP object) {
                if (object != null && object.isErrorNone()) {
                    // The list is cleared only after a good answer, so a failed reload keeps the
                    // rows already shown.
                    reminders.clear();
                    reminders.addAll(object.getTimed_reminder_friends());
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
