/*
 * Tests the track screen for the signed-in user, a friend and the demo friend. Track points are
 * written to track_points.txt in the app's files directory, one per line: service id, terminal id,
 * time in milliseconds, latitude and longitude. The drawn lines and markers are read back through
 * reflection from the activity's polylines and markers fields.
 */
package com.selrovan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import com.amap.api.maps.model.LatLng;
import com.app.form.UserForm;
import com.xldposition.app.oledu.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class TrackSearchActivityTest extends AppTestBase {
    @Test
    public void drawsTheOwnTrackAndRefusesAWindowOver24Hours() throws Exception {
        signIn(1, 10);
        long now = System.currentTimeMillis();
        Files.write(new File(RuntimeEnvironment.getApplication().getFilesDir(), "track_points.txt").toPath(), Arrays.asList(
                "1 10 " + (now - 600000) + " 39.93 116.43", "1 10 " + (now - 3600000) + " 39.91 116.41",
                "1 20 " + (now - 600000) + " 30 120", "1 10 " + (now - 4 * 3600000) + " 39 116"));
        TrackSearchActivity activity = launch(TrackSearchActivity.class, null);
        assertEquals("我的轨迹", title(activity));
        click(activity, R.id.tv_track_search);
        // The search runs twice, but line() asserts exactly one polyline, so the second search
        // must replace the first line rather than add another.
        click(activity, R.id.tv_track_search);
        await(() -> true);
        List<LatLng> line = line(activity);
        assertEquals(4, line.size());
        assertEquals(39.91, line.get(0).latitude, 0);
        assertEquals(39.93, line.get(3).latitude, 0);
        assertEquals(3, ((List<?>) field(activity, "markers")).size());

        // The end time is kept so the test can show that moving the start back leaves the end
        // unchanged.
        String end = text(activity, R.id.tv_end_time);
        click(activity, R.id.layout_start_time);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        Calendar twoDaysAgo = Calendar.getInstance();
        twoDaysAgo.add(Calendar.DAY_OF_MONTH, -2);
        ((DatePicker) ((LinearLayout) shadowOf(picker).getView()).getChildAt(0)).updateDate(
                twoDaysAgo.get(Calendar.YEAR), twoDaysAgo.get(Calendar.MONTH), twoDaysAgo.get(Calendar.DAY_OF_MONTH));
        confirmDialog();
        assertEquals(end, text(activity, R.id.tv_end_time));
        click(activity, R.id.tv_track_search);
        // Two days back to the unchanged end time is more than 24 hours, so the search is refused
        // with this toast.
        assertEquals("轨迹查询间隔必须在24小时内", ShadowToast.getTextOfLatestToast());
        // The earlier line is gone by now, so the refused search leaves no line on the map.
        assertTrue(((List<?>) field(activity, "polylines")).isEmpty());
    }

    @Test
    public void simulatesAPathAroundTheDeviceWhenTheOwnTrackIsEmpty() throws Exception {
        signIn(1, 10);
        TrackSearchActivity activity = launch(TrackSearchActivity.class, null);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2);
        fix.setLongitude(121.5);
        // With no points in the file, the path is built around this device fix, fed in through
        // LocationManager.
        shadowOf(activity.getSystemService(LocationManager.class)).simulateLocation(fix);
        click(activity, R.id.tv_track_search);
        await(() -> true);
        List<LatLng> line = line(activity);
        // Thirteen points, all within 0.0001 degrees of 31.2, 121.5, show that the simulated path
        // stays close around the fix.
        assertEquals(13, line.size());
        for (LatLng point : line) {
            assertEquals(31.2, point.latitude, 0.0001);
            assertEquals(121.5, point.longitude, 0.0001);
        }
    }

    @Test
    public void friendWithoutPointsGetsTheDialogThatLinksToTheGuide() {
        // Nobody is signed in
        UserForm friend = new UserForm();
        friend.user_id = "5";
        friend.track_service_id = 1;
        friend.track_terminal_id = 20;
        // No one is signed in and no points exist for terminal 20, so the friend has no track.
        TrackSearchActivity activity = launch(TrackSearchActivity.class, friend);
        assertEquals("好友轨迹", title(activity));
        click(activity, R.id.tv_track_search);
        // The dialog appears only after the backend answers, so the test waits for it.
        await(() -> ShadowDialog.getLatestDialog() != null);
        confirmDialog();
        // The guide is started through the application, so the started intent is read from the
        // application rather than from the activity.
        Intent guide = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, guide.getAction());
        // The address is built from the local backend's host and port.
        assertEquals("http://127.0.0.1:8686/m/help/guide", guide.getDataString());
    }

    @Test
    public void demoFriendDrawsItsPathByItself() throws Exception {
        UserForm demo = new UserForm();
        demo.user_id = "0";
        // user_id 0 selects the demo friend; no service or terminal ids and no sign-in are needed.
        TrackSearchActivity activity = launch(TrackSearchActivity.class, demo);
        assertEquals("虚拟好友", title(activity));
        // idleFor advances the main looper's clock by 500 ms and runs the delayed tasks due in
        // that time; by then the line has 9 points.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(9, line(activity).size());
        click(activity, R.id.layout_start_time);
        // For the demo friend the start time cannot be changed, so no dialog opens.
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    private static List<LatLng> line(TrackSearchActivity activity) throws Exception {
        // Asserts that exactly one line is drawn, then reads its options.points through two levels
        // of reflection.
        List<?> polylines = field(activity, "polylines");
        assertEquals(1, polylines.size());
        return field(field(polylines.get(0), "options"), "points");
    }
}
