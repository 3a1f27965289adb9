package com.track.base.util;

import com.amap.api.track.OnTrackListener;

/**
 * The app's listener for the track client: a screen overrides the results it asks for.
 */
public abstract class TrackListener implements OnTrackListener {
}
