/*
 * This singleton builds a two-button AlertDialog and sends each button tap to the given
 * DialogListener. DialogUtil passes its calls through here, so both dialog helpers show the same
 * dialog.
 */
package com.app.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** The app's confirm/cancel dialog. */
public class DialogHelper {
    private static final DialogHelper instance = new DialogHelper();

    public interface DialogListener {
        void onConfirm();

        void onCancel();

        void onCustom(Object o);
    }

    public static DialogHelper getInstance() {
        return instance;
    }

    /**
     * listener must not be null, because both buttons call it without a check. The dialog closes
     * after either button is tapped. Dismissing it another way, such as with the back key, calls
     * neither method.
     */
    public void showDialog(Context context, String title, String message, String cancel, String confirm, final DialogListener listener) {
        // context must be able to show a window, such as an activity.
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancel();
                    }
                })
                .setPositiveButton(confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onConfirm();
                    }
                })
                .show();
    }
}
