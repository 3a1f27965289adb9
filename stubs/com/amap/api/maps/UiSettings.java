/* Stand-in for the AMap map SDK's UiSettings: the map stand-in shows no controls. */
package com.amap.api.maps;

public class UiSettings {
    /**
     * Ignored here; the SDK shows or hides its zoom buttons.
     */
    public void setZoomControlsEnabled(boolean enabled) {
    }
}
