/* Replacement of the AMap track service's listener: the answers the track client gives. */
package com.amap.api.track;

import com.amap.api.track.k.b.i;

public interface OnTrackListener {
    void onHistoryTrackResult(i response);
}
