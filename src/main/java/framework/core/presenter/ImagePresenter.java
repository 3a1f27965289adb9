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
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images from their URL into views, off the main thread. The view shows the default image
 * (none when it is -1) until the image arrives.
 */
public class ImagePresenter {
    private static final Map<String, Bitmap> cache = new ConcurrentHashMap<>();
    private static final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final int defaultResId;

    public ImagePresenter(int defaultResId) {
        this.defaultResId = defaultResId;
    }

    public void displayImage(String url, ImageView view) {
        load(url, view, false);
    }

    /** Like displayImage, but keeps the image and shows the kept one next time. */
    public void displayImageCached(String url, ImageView view) {
        Bitmap cached = cache.get(url);
        if (cached != null) {
            view.setImageBitmap(cached);
        } else {
            load(url, view, true);
        }
    }

    private void load(final String url, final ImageView view, final boolean keep) {
        if (defaultResId != -1) {
            view.setImageResource(defaultResId);
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap;
                try (InputStream in = new URL(url).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    return;
                }
                if (bitmap == null) {
                    return;
                }
                if (keep) {
                    cache.put(url, bitmap);
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        view.setImageBitmap(bitmap);
                    }
                });
            }
        });
    }
}
