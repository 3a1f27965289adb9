/* Replacement of the AMap track service's history answer: e tells success, f gives the track. */
package com.amap.api.track.k.b;

import com.amap.api.track.k.a.e_2;

public class i {
    private final e_2 track;

    /** A null track is a failed query. */
    public i(e_2 track) {
        this.track = track;
    }

    public boolean e() {
        return track != null;
    }

    public e_2 f() {
        return track;
    }
}
