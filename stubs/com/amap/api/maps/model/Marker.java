/* Stand-in for the AMap map SDK's Marker: a point on the map stand-in. */
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

public class Marker {
    private final AMap map;
    private LatLng position;

    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        this.position = options.position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    /** The stand-in shows no info window and has no screen projection. */
    public void setTitle(String title) {
    }

    public void setSnippet(String snippet) {
    }

    /**
     * Does nothing here; the SDK pins the marker to that screen pixel.
     */
    public void setPositionByPixels(int x, int y) {
    }

    public void remove() {
        map.remove(this);
    }
}
