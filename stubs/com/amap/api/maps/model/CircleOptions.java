/* Stand-in for the AMap map SDK's CircleOptions: keeps the centre and radius; colours are not drawn. */
package com.amap.api.maps.model;

public class CircleOptions {
    private LatLng center;
    private double radius;

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    public CircleOptions radius(double radius) {
        this.radius = radius;
        return this;
    }

    public CircleOptions fillColor(int color) {
        return this;
    }

    public CircleOptions strokeColor(int color) {
        return this;
    }

    /**
     * Width is dropped as well; the SDK keeps it for the circle's outline.
     */
    public CircleOptions strokeWidth(float width) {
        return this;
    }
}
