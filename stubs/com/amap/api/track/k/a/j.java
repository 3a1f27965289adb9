/* Replacement of the AMap track service's point: b/c set latitude/longitude, d/e read them. */
package com.amap.api.track.k.a;

public class j {
    private double latitude;
    private double longitude;

    public void b(double latitude) {
        this.latitude = latitude;
    }

    public void c(double longitude) {
        this.longitude = longitude;
    }

    public double d() {
        return latitude;
    }

    public double e() {
        return longitude;
    }
}
