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

import java.util.concurrent.atomic.AtomicBoolean;

public class ReminderAndDefendActivityTest extends AppTestBase {
    @Test
    public void listsTheRemindersAndOpensTheFormToEditOrAdd() {
        ReminderAndDefendActivity activity = launch(ReminderAndDefendActivity.class, null);
        assertEquals("温馨提醒", title(activity));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ReminderAndDefendFragment);
        ListView list = activity.findViewById(R.id.list);
        await(() -> list.getCount() == 2);
        TextView row = (TextView) list.getAdapter().getView(1, null, list).findViewById(android.R.id.text2);
        assertEquals("爸爸  2026-10-01", row.getText().toString());

        shadowOf(list).performItemClick(0);
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(RemindMemorialSettingActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("妈妈生日", ((RemindFrienderB) edit.getSerializableExtra("param")).getName());
        activity.findViewById(R.id.txt_add).performClick();
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(RemindMemorialSettingActivity.class.getName(), add.getComponent().getClassName());
        assertNull(add.getSerializableExtra("param"));

        activity.findViewById(R.id.view_top_left).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void reloadsOnlyWhenTheFormComesBackOk() throws Exception {
        ReminderAndDefendActivity activity = launch(ReminderAndDefendActivity.class, null);
        ListView list = activity.findViewById(R.id.list);
        await(() -> list.getCount() == 2);
        AtomicBoolean deleted = new AtomicBoolean();
        AppController.getInstance().deleteReminderFriend("1", object -> deleted.set(object.isErrorNone()));
        await(deleted::get);

        shadowOf(activity).receiveResult(openFirst(activity, list), Activity.RESULT_CANCELED, null);
        Thread.sleep(300);
        await(() -> true);
        assertEquals(2, list.getCount());
        shadowOf(activity).receiveResult(openFirst(activity, list), Activity.RESULT_OK, null);
        await(() -> list.getCount() == 1);
    }

    private static Intent openFirst(Activity activity, ListView list) {
        shadowOf(list).performItemClick(0);
        return shadowOf(activity).getNextStartedActivity();
    }
}
