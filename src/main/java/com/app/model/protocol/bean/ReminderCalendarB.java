/*
 * This is the data of the calendar call, filled by Gson.
 */
package com.app.model.protocol.bean;

import java.util.List;

/** Today (1-based month and day) and the day count of each month of the year. */
public class ReminderCalendarB {
    private int current_month;
    private int current_day;
    /**
     * current_month is 1-based, so the current month's day count is month_day.get(current_month -
     * 1); for example, month 3 reads index 2.
     */
    private List<Integer> month_day;

    public int getCurrent_month() {
        return current_month;
    }

    public int getCurrent_day() {
        return current_day;
    }

    public List<Integer> getMonth_day() {
        return month_day;
    }
}
