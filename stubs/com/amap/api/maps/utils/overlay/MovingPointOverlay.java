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
    private int totalSeconds;
    private int index;
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            marker.setPosition(points.get(index));
            if (++index < points.size()) {
                handler.postDelayed(this, totalSeconds * 1000L / points.size());
            }
        }
    };

    public MovingPointOverlay(AMap map, Marker marker) {
        this.marker = marker;
    }

    public void setPoints(List<LatLng> points) {
        this.points = points;
    }

    public void setTotalDuration(int seconds) {
        totalSeconds = seconds;
    }

    public void startSmoothMove() {
        stopMove();
        index = 0;
        if (!points.isEmpty()) {
            handler.post(step);
        }
    }

    public void stopMove() {
        handler.removeCallbacks(step);
    }
}
