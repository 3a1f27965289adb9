/*
 * Gson serializes this request body field by field for the add and update calls, so the field
 * names are the JSON keys the backend receives. Gson leaves null fields out by default, so fields
 * never set are missing from the body. type is an int and always goes out, as 0 when never set.
 * Setters cover every field, but only reminder_user_id and set_time_at can be read back.
 */
package com.app.model.protocol.bean;

/** What the reminder form sends to add or update a reminder. */
public class ReminderAddParms {
    private String timed_reminder_friend_id;
    private String name;
    private int type;
    /**
     * Unlike type, time_type is sent as a string.
     */
    private String time_type;
    private String reminder_user_id;
    private String set_time_at;
    private String timed_reminder_id;

    public void setTimed_reminder_friend_id(String timed_reminder_friend_id) {
        this.timed_reminder_friend_id = timed_reminder_friend_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTime_type(String time_type) {
        this.time_type = time_type;
    }

    public String getReminder_user_id() {
        return reminder_user_id;
    }

    public void setReminder_user_id(String reminder_user_id) {
        this.reminder_user_id = reminder_user_id;
    }

    public String getSet_time_at() {
        return set_time_at;
    }

    public void setSet_time_at(String set_time_at) {
        this.set_time_at = set_time_at;
    }

    public void setTimed_reminder_id(String timed_reminder_id) {
        this.timed_reminder_id = timed_reminder_id;
    }
}
