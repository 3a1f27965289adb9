/*
 * Replacement of the AMap track service's client (a server that can't be had here): a history query
 * gets the points of its service and terminal in its window, oldest first, from the file that the
 * meta-data com.amap.api.track.points names in the files folder, one line a point:
 * "serviceId terminalId timeMillis latitude longitude".
 */
package com.amap.api.track;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.track.k.a.e_2;
import com.amap.api.track.k.a.j;
import com.amap.api.track.k.b.h_2;
import com.amap.api.track.k.b.i;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class AMapTrackClient {
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public AMapTrackClient(Context context) {
        this.context = context;
    }

    /** Queries the history track; the answer comes on the main thread. */
    public void a(h_2 request, final OnTrackListener listener) {
        final i response = new i(query(request));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onHistoryTrackResult(response);
            }
        });
    }

    private e_2 query(h_2 request) {
        List<String[]> rows = new ArrayList<>();
        try {
            String name = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString("com.amap.api.track.points");
            File file = new File(context.getFilesDir(), name);
            if (file.exists()) {
                for (String line : Files.readAllLines(file.toPath())) {
                    String[] f = line.trim().split("\\s+");
                    // A line without exactly five fields is skipped, while a field that is not a
                    // number, or missing meta-data, fails the whole query.
                    if (f.length == 5 && Long.parseLong(f[0]) == request.serviceId && Long.parseLong(f[1]) == request.terminalId
                            && Long.parseLong(f[2]) >= request.startTime && Long.parseLong(f[2]) <= request.endTime) {
                        rows.add(f);
                    }
                }
            }
        } catch (Exception e) {
            return null;
        }
        // The file may list points in any order, so times 300 then 100 come back as 100 then 300.
        rows.sort(Comparator.comparingLong(f -> Long.parseLong(f[2])));
        ArrayList<j> points = new ArrayList<>();
        for (String[] f : rows) {
            j point = new j();
            point.b(Double.parseDouble(f[3]));
            point.c(Double.parseDouble(f[4]));
            points.add(point);
        }
        return new e_2(points);
    }
}
