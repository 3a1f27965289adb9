/*
 * This is one reminder from the list call; Gson fills it, and the code reads it only through
 * getters. It is Serializable so ReminderAndDefendFragment can pass it to
 * RemindMemorialSettingActivity as the PARAM extra. In the list, getName fills a row's first line,
 * and getNickname plus getUser_remind_time_at_text fill the second.
 */
package com.app.model.protocol.bean;

import java.io.Serializable;

/** A reminder for a cared-for user, as the backend lists it. */
public class RemindFrienderB implements Serializable {
    private String id;
    private String name;
    /**
     * type and time_type arrive as numbers. Their display text arrives ready-made beside them in
     * type_text and time_type_text.
     */
    private int type;
    private String type_text;
    private int time_type;
    private String time_type_text;
    private String remind_user_id;
    private String nickname;
    private String user_remind_time_at_text;
    private String timed_reminder_id;
    private String image_small_url;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getType_text() {
        return type_text;
    }

    public int getTime_type() {
        return time_type;
    }

    public String getTime_type_text() {
        return time_type_text;
    }

    public String getRemind_user_id() {
        return remind_user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUser_remind_time_at_text() {
        return user_remind_time_at_text;
    }

    public String getTimed_reminder_id() {
        return timed_reminder_id;
    }

    public String getImage_small_url() {
        return image_small_url;
    }
}
