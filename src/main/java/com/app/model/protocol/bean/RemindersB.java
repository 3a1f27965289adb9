/*
 * It is Serializable so a picker can return it whole as an intent extra, as
 * RemindersTiplistActivity does.
 */
package com.app.model.protocol.bean;

import java.io.Serializable;

/** A reminder picture. */
public class RemindersB implements Serializable {
    private String id;
    private String image_url;

    public String getId() {
        return id;
    }

    public String getImage_url() {
        return image_url;
    }
}
