/*
 * Gson fills users from the answer's users field; the field stays null when the answer lacks it.
 */
package com.app.model.protocol;

import com.app.model.protocol.bean.UserSimpleB;

import java.util.List;

/** The users the signed-in user cares for. */
public class AttentionUsersP extends GeneralResultP {
    private List<UserSimpleB> users;

    public List<UserSimpleB> getUsers() {
        return users;
    }
}
