/*
 * This opens pages of the backend's host outside the app through an ACTION_VIEW intent.
 */
package com.app.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.app.controller.AppController;

public class RouterUtils {
    /** Opens a page of the backend's host, given by its path, in the browser. */
    public static void openUrl(String path) {
        // This is the application context that AppController keeps, not an activity, so
        // FLAG_ACTIVITY_NEW_TASK is needed to start from it.
        Context context = AppController.getInstance().getContext();
        // path is appended unchanged to server_url, just as AppController.post builds its URLs.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppController.getInstance().getServerUrl() + path));
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
