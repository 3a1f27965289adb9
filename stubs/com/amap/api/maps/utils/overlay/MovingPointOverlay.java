/* Stand-in for the AMap map SDK's MovingPointOverlay: steps its marker along the points in the given time. */
package com.amap.api.maps.utils.overlay;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.util.List;

public class MovingPointOverlay {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Marker marker;
    private List<LatLng> points;
    private long totalMillis;

    public MovingPointOverlay(AMap map, Marker marker) {
        this.marker = marker;
    }

    public void setPoints(List<LatLng> points) {
        this.points = points;
    }

    public void setTotalDuration(int seconds) {
        totalMillis = seconds * 1000L;
    }

    public void startSmoothMove() {
        for (int i = 0; i < points.size(); i++) {
            final LatLng point = points.get(i);
            // Jumps instead of gliding: point i of n lands at totalMillis*i/n, so 4 points over 8
            // s land at 0, 2, 4 and 6 s.
            handler.postDelayed(() -> marker.setPosition(point), totalMillis * i / points.size());
        }
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
