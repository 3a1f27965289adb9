/* Stand-in for the AMap map SDK's TextureMapView (a renderer): a plain view; it draws no map. */
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TextureMapView extends FrameLayout {
    private final AMap map;

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new AMap(context);
    }

    public AMap getMap() {
        return map;
    }

    /** Shows the empty map area. */
    public void onCreate(Bundle savedInstanceState) {
        // Unlike the SDK view, which sets up its map here, this only paints a plain background.
        setBackgroundColor(0xFFF2EFE9);
    }

    /** The stand-in has no render thread or native resources to pause or release. */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
