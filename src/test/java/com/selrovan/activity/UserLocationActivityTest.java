/*
 * Checks the single-user location screen opened with a LocationForm: its title, address, map
 * overlays and recentre button. It also checks that the screen closes when no form is given. The
 * map's state is read through reflection from its target, zoom and overlays fields.
 */
package com.selrovan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.app.form.LocationForm;
import com.xldposition.app.oledu.R;

import org.junit.Test;

import java.util.List;

public class UserLocationActivityTest extends AppTestBase {
    @Test
    public void showsTheUserWithCircleMarkerAndAddressAndRecentres() throws Exception {
        LocationForm form = new LocationForm();
        form.userName = "妈妈";
        form.lat = 39.9;
        form.lon = 116.4;
        UserLocationActivity activity = launch(UserLocationActivity.class, form);
        assertEquals("妈妈", title(activity));
        // The address is filled in asynchronously and contains the latitude to five decimals.
        await(() -> text(activity, R.id.tv_adress).contains("39.90000"));
        AMap map = ((TextureMapView) activity.findViewById(R.id.amap)).getMap();
        assertEquals(15f, (float) field(map, "zoom"), 0);
        List<Object> overlays = field(map, "overlays");
        // Overlays keep insertion order: the circle, with radius 500, is added before the user's
        // marker.
        CircleOptions circle = (CircleOptions) overlays.get(0);
        assertEquals(500, (double) field(circle, "radius"), 0);
        assertEquals(116.4, ((LatLng) field(overlays.get(1), "position")).longitude, 0);

        // Moves the camera away first, so that the button's recentre back to 39.9 can be seen.
        map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(30, 120)));
        click(activity, R.id.img_location);
        assertEquals(39.9, ((LatLng) field(map, "target")).latitude, 0);
        click(activity, R.id.view_top_left);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closesWithoutALocationForm() {
        assertTrue(launch(UserLocationActivity.class, null).isFinishing());
    }
}
