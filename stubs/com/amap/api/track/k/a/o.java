/* Replacement of the AMap track service's track point: a sets its location, c reads it. */
package com.amap.api.track.k.a;

public class o {
    private j location;

    public void a(j location) {
        this.location = location;
    }

    public j c() {
        return location;
    }
}
