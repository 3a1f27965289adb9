/*
 * Shared setup and helpers for the Robolectric screen tests. Before each test a BackendServer is
 * started on port 8686, and the app's controller is given the test application as its context.
 * After each test the server is stopped. The helpers launch a screen with its serializable
 * parameter under YWBaseActivity.PARAM, read and click its views, sign a user in and read back the
 * backend's reminders. Answers from the server come back asynchronously, so tests call await after
 * any step whose result depends on the server.
 */
package com.selrovan.activity;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.app.activity.YWBaseActivity;
import com.app.controller.AppController;
import com.app.controller.impl.UserControllerImpl;
import com.app.model.protocol.bean.RemindFrienderB;
import com.app.model.protocol.bean.UserSimpleB;
import com.google.gson.Gson;
import com.track.base.util.CurrentLocation;
import com.xldposition.app.oledu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** Each test gets a fresh backend replacement and nobody signed in. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = new BackendServer();
        backend.start(8686);
        AppController.getInstance().setContext(RuntimeEnvironment.getApplication());
        // The current user and CurrentLocation.latitude are static, so without this reset a value
        // set by one test would carry over into the next.
        UserControllerImpl.getInstance().setCurrentUser(null);
        CurrentLocation.latitude = 0;
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    static <T extends Activity> T launch(Class<T> screen, Serializable param) {
        // setup() takes the activity through create, start and resume, so the screen's first
        // requests have already been made when launch returns.
        return Robolectric.buildActivity(screen, new Intent().putExtra(YWBaseActivity.PARAM, param)).setup().get();
    }

    static String title(Activity activity) {
        return text(activity, R.id.view_top_title);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * The user is built from JSON, so only id, track_service_id and track_terminal_id are set; for
     * example, signIn(1, 10) gives service 1 and terminal 10.
     */
    static void signIn(long serviceId, long terminalId) {
        UserControllerImpl.getInstance().setCurrentUser(new Gson().fromJson("{id:'1',track_service_id:" + serviceId
                + ",track_terminal_id:" + terminalId + "}", UserSimpleB.class));
    }

    /** Runs the main looper until the condition holds, while the backend answers. */
    static void await(BooleanSupplier condition) {
        // 250 rounds of about 20 ms give the backend roughly five seconds before the test fails.
        // The looper is idled before each check, so await(() -> true) just runs the queued
        // main-thread work once.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Sleeps on the test thread so the server thread can answer before the next idle.
            LockSupport.parkNanos(20_000_000);
        }
        fail("condition not met");
    }

    /** Taps the confirm button of the dialog on top. */
    static void confirmDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles so that work posted by the click runs before the caller checks the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<RemindFrienderB> backendReminders() {
        AtomicReference<List<RemindFrienderB>> list = new AtomicReference<>();
        // The callback stores the answer's timed_reminder_friends list, and await polls until it
        // is set; null means no answer has arrived yet.
        AppController.getInstance().getReminderFriends(object -> list.set(object.getTimed_reminder_friends()));
        await(() -> list.get() != null);
        return list.get();
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object object, String name) throws Exception {
        // getDeclaredField looks only at the object's own class, not its superclasses. The cast is
        // unchecked, so a wrong type fails only where the caller uses the value.
        Field field = object.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(object);
    }
}
