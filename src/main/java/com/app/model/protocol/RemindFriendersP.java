/*
 * This is the answer of the reminder list call. Gson fills timed_reminder_friends by field name,
 * and ReminderAndDefendFragment reads it.
 */
package com.app.model.protocol;

import com.app.model.protocol.bean.RemindFrienderB;

import java.util.List;

public class RemindFriendersP extends GeneralResultP {
    private List<RemindFrienderB> timed_reminder_friends;

    public List<RemindFrienderB> getTimed_reminder_friends() {
        return timed_reminder_friends;
    }
}
