/*
 * Hosts ReminderAndDefendFragment in the fragment container, with a fixed title and a back icon
 * that finishes the screen.
 */
package com.selrovan.activity;

import android.os.Bundle;

import com.app.activity.YWBaseActivity;
import com.selrovan.frament.ReminderAndDefendFragment;
import com.xldposition.app.oledu.R;

public class ReminderAndDefendActivity extends YWBaseActivity {
    private ReminderAndDefendFragment reminderFragment;

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_reminder_and_defend);
        super.onCreateContent(savedInstanceState);

        // On recreation the fragment manager restores the fragment itself, so it is added only on
        // first creation, and reminderFragment stays null in that case.
        if (savedInstanceState == null) {
            reminderFragment = new ReminderAndDefendFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, reminderFragment)
                    .commitAllowingStateLoss();
        }

        setLeftFinishIcon();
        setTitle("温馨提醒");
    }
}
