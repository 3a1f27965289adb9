/*
 * Checks the reminder list screen end to end. It must hold a single list fragment even after being
 * recreated and show the backend's reminders. It must open the form for a row or for a new
 * reminder, and reload only when the form comes back with RESULT_OK. One reminder is deleted
 * directly through the controller in between, so the row count shows whether a reload happened.
 */
package com.selrovan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.app.controller.AppController;
import com.app.model.protocol.bean.RemindFrienderB;
import com.selrovan.frament.ReminderAndDefendFragment;
import com.xldposition.app.oledu.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.atomic.AtomicBoolean;

public class ReminderAndDefendActivityTest extends AppTestBase {
    @Test
    public void listsTheRemindersOpensTheFormAndReloadsWhenItComesBackOk() throws Exception {
        // Recreated, as after a rotation
        ReminderAndDefendActivity activity = Robolectric.buildActivity(ReminderAndDefendActivity.class).setup().recreate().get();
        assertEquals("温馨提醒", title(activity));
        // Exactly one fragment after recreate shows that the restored fragment is reused rather
        // than a second one being added.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ReminderAndDefendFragment);
        ListView list = activity.findViewById(R.id.list);
        await(() -> list.getCount() == 2);
        TextView row = (TextView) list.getAdapter().getView(1, null, list).findViewById(android.R.id.text2);
        // Each row's second text is the nickname, two spaces, then the date.
        assertEquals("爸爸  2026-10-01", row.getText().toString());

        shadowOf(list).performItemClick(0);
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(RemindMemorialSettingActivity.class.getName(), edit.getComponent().getClassName());
        // Row 0 passes its whole reminder as the param, while the add button passes none.
        assertEquals("妈妈生日", ((RemindFrienderB) edit.getSerializableExtra("param")).getName());
        click(activity, R.id.txt_add);
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertNull(add.getSerializableExtra("param"));

        AtomicBoolean deleted = new AtomicBoolean();
        AppController.getInstance().deleteReminderFriend("1", object -> deleted.set(object.isErrorNone()));
        await(deleted::get);
        shadowOf(activity).receiveResult(edit, Activity.RESULT_CANCELED, null);
        // Gives any reload triggered by the cancel time to reach the backend and come back;
        // await(() -> true) then idles the looper once before the count is read.
        Thread.sleep(300);
        await(() -> true);
        // The list still has two rows although one reminder was deleted, so RESULT_CANCELED did
        // not reload it.
        assertEquals(2, list.getCount());
        shadowOf(activity).receiveResult(add, Activity.RESULT_OK, null);
        // RESULT_OK does reload, and the list now shows the one remaining reminder.
        await(() -> list.getCount() == 1);

        click(activity, R.id.view_top_left);
        assertTrue(activity.isFinishing());
    }
}
