/* Stand-in for the AMap map SDK's MarkerOptions: keeps the position; the look is not drawn. */
package com.amap.api.maps.model;

public class MarkerOptions {
    LatLng position;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    /**
     * Icon, draggable and anchor are all dropped; the SDK stores them for the marker.
     */
    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        return this;
    }

    public void setFlat(boolean flat) {
    }
}
