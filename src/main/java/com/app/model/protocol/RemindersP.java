/*
 * This is the answer of the pictures call. Gson fills timed_reminders, which
 * RemindersTiplistActivity appends to its list.
 */
package com.app.model.protocol;

import com.app.model.protocol.bean.RemindersB;

import java.util.List;

/** The pictures a reminder can show. */
public class RemindersP extends GeneralResultP {
    private List<RemindersB> timed_reminders;

    public List<RemindersB> getTimed_reminders() {
        return timed_reminders;
    }
}
