/*
 * This loader is used by list rows. load either serves a kept bitmap at once or starts a new
 * thread that downloads and decodes the image. It then sets the image on the view through a
 * main-thread Handler. The cache is static, so every ImagePresenter shares it for the life of the
 * process. A failed download is only logged and leaves the view as it was.
 */
package framework.core.presenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Loads an image from its URL into a view, off the main thread; the view shows the default image
 * (none for -1) until it arrives. displayImageCached keeps the image and shows the kept one again.
 */
public class ImagePresenter {
    /**
     * The map is keyed by URL. It is a ConcurrentHashMap because worker threads write to it while
     * the main thread reads it.
     */
    private static final Map<String, Bitmap> cache = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final int defaultResId;

    public ImagePresenter(int defaultResId) {
        this.defaultResId = defaultResId;
    }

    public void displayImage(String url, ImageView view) {
        load(url, view, false);
    }

    public void displayImageCached(String url, ImageView view) {
        load(url, view, true);
    }

    private void load(final String url, final ImageView view, final boolean keep) {
        // Only the cached variant reads the map; displayImage always downloads, even for a URL
        // that is kept.
        if (keep && cache.containsKey(url)) {
            view.setImageBitmap(cache.get(url));
            return;
        }
        // -1 skips the placeholder and leaves whatever the view already shows.
        if (defaultResId != -1) {
            view.setImageResource(defaultResId);
        }
        // Each call gets a new thread rather than a shared pool, so loads for several rows run
        // side by side.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(url).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    // displayImage does not store its result, so a later displayImageCached call
                    // for that URL still downloads.
                    if (keep) {
                        cache.put(url, bitmap);
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The bitmap must be set on the main thread, which is why the worker
                            // posts here instead of setting it directly.
                            view.setImageBitmap(bitmap);
                        }
                    });
                } catch (Exception e) {
                    // Network, decoding and cache errors all end here, and the view keeps its
                    // current image.
                    com.app.util.LogUtil.log("ImagePresenter", url + " failed: " + e);
                }
            }
        }).start();
    }
}
