/*
 * This is the answer of the calendar call, and it wraps one ReminderCalendarB under data.
 */
package com.app.model.protocol;

import com.app.model.protocol.bean.ReminderCalendarB;

public class ReminderCaladerP extends GeneralResultP {
    private ReminderCalendarB data;

    public ReminderCalendarB getData() {
        return data;
    }
}
