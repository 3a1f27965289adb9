/* Stand-in for the AMap map SDK's LatLngBounds: the stand-in has no screen to fit bounds to. */
package com.amap.api.maps.model;

public class LatLngBounds {
    public static class Builder {
        /**
         * The point is not kept, while the SDK's builder widens its bounds to take in each point.
         */
        public Builder include(LatLng point) {
            return this;
        }

        public LatLngBounds build() {
            return new LatLngBounds();
        }
    }
}
