/*
 * This is the single shared client for the backend. Each public method names a path under the
 * server_url resource, a body and an answer class, and passes them to post. post builds the URL on
 * the caller's thread. It then sends and parses on one background thread, so requests run one at a
 * time in the order they were made. The callback always runs on the main thread, with null on any
 * failure. setContext must have run first, as YWBaseActivity.onCreate does, because the URL comes
 * from resources.
 */
package com.app.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.app.controller.impl.UserControllerImpl;
import com.app.model.protocol.AttentionUsersP;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.RemindFriendersP;
import com.app.model.protocol.ReminderCaladerP;
import com.app.model.protocol.RemindersP;
import com.app.model.protocol.TimeTypeP;
import com.app.model.protocol.bean.ReminderAddParms;
import com.app.model.protocol.bean.UserSimpleB;
import com.google.gson.Gson;
import com.xldposition.app.oledu.R;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Talks to the app's backend at server_url: posts each call's parameters as JSON off the main thread
 * and answers on the main thread.
 */
public class AppController {
    private static final AppController instance = new AppController();
    /**
     * There is only one worker thread, so a slow request holds back every later request until it
     * finishes.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();
    /**
     * This is the application context handed in by YWBaseActivity; it is null before the first
     * screen is created.
     */
    private Context context;

    public static AppController getInstance() {
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * This reads through context, so it throws while setContext has not yet run.
     */
    public String getServerUrl() {
        return context.getString(R.string.server_url);
    }

    public UserSimpleB getCurrentUser() {
        return UserControllerImpl.getInstance().getCurrentUser();
    }

    public void getReminderCalendar(RequestDataCallback<ReminderCaladerP> callback) {
        post("/api/reminder/calendar", null, ReminderCaladerP.class, callback);
    }

    public void getReminderFriends(RequestDataCallback<RemindFriendersP> callback) {
        post("/api/reminder/list", null, RemindFriendersP.class, callback);
    }

    public void getReminderOptions(RequestDataCallback<TimeTypeP> callback) {
        post("/api/reminder/options", null, TimeTypeP.class, callback);
    }

    public void addReminderFriend(ReminderAddParms params, RequestDataCallback<GeneralResultP> callback) {
        post("/api/reminder/add", params, GeneralResultP.class, callback);
    }

    public void updateReminderFriend(ReminderAddParms params, RequestDataCallback<GeneralResultP> callback) {
        post("/api/reminder/update", params, GeneralResultP.class, callback);
    }

    public void deleteReminderFriend(String id, RequestDataCallback<GeneralResultP> callback) {
        // The body is sent as the JSON object {"id": id}.
        post("/api/reminder/delete", Collections.singletonMap("id", id), GeneralResultP.class, callback);
    }

    public void getReminders(RequestDataCallback<RemindersP> callback) {
        post("/api/reminder/pictures", null, RemindersP.class, callback);
    }

    public void getAttentionUsers(RequestDataCallback<AttentionUsersP> callback) {
        post("/api/user/attention", null, AttentionUsersP.class, callback);
    }

    private <T> void post(final String path, final Object params, final Class<T> type, final RequestDataCallback<T> callback) {
        // The URL is built before the hand-off, so a missing context fails on the caller's thread
        // rather than on the worker.
        final String url = getServerUrl() + path;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                T result = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // With doOutput set, HttpURLConnection sends a POST, so every call here is a
                    // POST with a JSON body.
                    connection.setDoOutput(true);
                    try (OutputStream out = connection.getOutputStream()) {
                        // When params is null, Gson writes the literal text null as the body.
                        out.write(gson.toJson(params).getBytes(StandardCharsets.UTF_8));
                    }
                    try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                        // getInputStream throws for an HTTP error status, and an answer that does
                        // not match type makes Gson throw; both cases reach the catch below and
                        // leave result null.
                        result = gson.fromJson(in, type);
                    }
                } catch (Exception e) {
                    com.app.util.LogUtil.log("AppController", path + " failed: " + e);
                }
                // result is assigned twice, so it cannot be captured by the Runnable; this final
                // copy can be.
                final T answer = result;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // This runs on the main thread even on failure, with answer null, so every
                        // caller tests for null first.
                        callback.dataCallback(answer);
                    }
                });
            }
        });
    }
}
