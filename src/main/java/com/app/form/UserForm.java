/*
 * It has public fields only, and it is Serializable so it can be passed as the PARAM extra and
 * read back with getParam.
 */
package com.app.form;

import java.io.Serializable;

/** Hands a user to another screen: whose track to show, or the request that picks one. */
public class UserForm implements Serializable {
    public int REQUEST_CODE;
    public String user_id;
    public long track_service_id;
    public long track_terminal_id;
}
