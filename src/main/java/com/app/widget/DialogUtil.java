/*
 * This is an adapter over DialogHelper with its own listener interface. showDialog wraps the
 * caller's DialogUtil.DialogListener in a DialogHelper.DialogListener that forwards each call as
 * it comes. So onConfirm goes to onConfirm, onCancel to onCancel, and onCustom to onSelected.
 */
package com.app.widget;

import android.content.Context;

/** The confirm/cancel dialog under its other name: hands on to DialogHelper. */
public class DialogUtil {
    private static final DialogUtil instance = new DialogUtil();

    public interface DialogListener {
        void onConfirm();

        void onCancel();

        void onSelected(Object object);
    }

    public static DialogUtil getInstance() {
        return instance;
    }

    public void showDialog(Context context, String title, String message, String cancel, String confirm, final DialogListener listener) {
        // The wrapper holds the caller's listener, so the caller's methods run on the same thread
        // as DialogHelper's button handlers.
        DialogHelper.getInstance().showDialog(context, title, message, cancel, confirm, new DialogHelper.DialogListener() {
            @Override
            public void onConfirm() {
                listener.onConfirm();
            }

            @Override
            public void onCancel() {
                listener.onCancel();
            }

            @Override
            public void onCustom(Object o) {
                listener.onSelected(o);
            }
        });
    }
}
