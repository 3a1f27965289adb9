/*
 * This is the process-wide holder of the signed-in user, read through
 * AppController.getCurrentUser. It returns null until setCurrentUser has run.
 */
package com.app.controller.impl;

import com.app.model.protocol.bean.UserSimpleB;

/**
 * Holds the signed-in user. Signing in is done elsewhere in the program, which hands the user over
 * with setCurrentUser.
 */
public class UserControllerImpl {
    private static final UserControllerImpl instance = new UserControllerImpl();
    private UserSimpleB currentUser;

    public static UserControllerImpl getInstance() {
        return instance;
    }

    public UserSimpleB getCurrentUser() {
        return currentUser;
    }

    /**
     * Passing null clears the user.
     */
    public void setCurrentUser(UserSimpleB currentUser) {
        this.currentUser = currentUser;
    }
}
