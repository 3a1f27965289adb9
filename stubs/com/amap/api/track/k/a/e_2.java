/* Replacement of the AMap track service's history track: a counts, d lists, e starts and c ends it. */
package com.amap.api.track.k.a;

import java.util.ArrayList;

public class e_2 {
    private final ArrayList<j> points;

    public e_2(ArrayList<j> points) {
        this.points = points;
    }

    public int a() {
        return points.size();
    }

    public ArrayList<j> d() {
        return points;
    }

    public o e() {
        return points.isEmpty() ? null : at(0);
    }

    public o c() {
        return points.isEmpty() ? null : at(points.size() - 1);
    }

    private o at(int index) {
        o point = new o();
        point.a(points.get(index));
        return point;
    }
}
