/* Stand-in for the AMap map SDK's CameraUpdateFactory. */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public class CameraUpdateFactory {
    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(null, zoom);
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate(latLng, Float.NaN);
    }

    /** Leaves the camera where it is. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        // The SDK instead fits the camera to the bounds and padding.
        return new CameraUpdate(null, Float.NaN);
    }
}
