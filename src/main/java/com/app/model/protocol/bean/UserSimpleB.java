/*
 * Gson fills this, and it is read-only here. It is Serializable so AttentionActivity can return it
 * under the user extra.
 */
package com.app.model.protocol.bean;

import java.io.Serializable;

/** A user: a cared-for one, or the signed-in user with the ids of his track terminal. */
public class UserSimpleB implements Serializable {
    private String id;
    private String nickname;
    private long track_terminal_id;
    private long track_service_id;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public long getTrack_terminal_id() {
        return track_terminal_id;
    }

    public long getTrack_service_id() {
        return track_service_id;
    }

    /** As lists show the user. */
    @Override
    public String toString() {
        // The ArrayAdapter in AttentionActivity writes this text into each row.
        return nickname;
    }
}
