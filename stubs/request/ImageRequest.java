// Replaces the outside image-loading library's request builder (its package "request").
package request;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import fetcher.Fetcher;

import loader.DataLoader;
import loader.LoaderRegistry;

import java.io.InputStream;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One load of a model into an ImageView: load(model), then prepare() picks the model's stream
 * loader from the registry, placeholderId is set, configure() turns it into the drawable, and
 * into(view) shows the placeholder at once, reads and decodes the stream on a worker thread and
 * sets the bitmap on the main thread, unless a later into(view) has taken the view over. A failed
 * load leaves the placeholder.
 */
public class ImageRequest {
    public static final ExecutorService workers = Executors.newFixedThreadPool(2);
    /** The latest request of each view; read and written on the main thread only. */
    public static final Map<ImageView, ImageRequest> latest = new WeakHashMap<>();

    public Context context;
    public LoaderRegistry registry;
    public Object model;
    public DataLoader<Object, InputStream> loader;
    public int placeholderId;
    public Drawable placeholder;

    public ImageRequest(Context context, LoaderRegistry registry) {
        this.context = context;
        this.registry = registry;
    }

    public ImageRequest load(Object model) {
        this.model = model;
        return this;
    }

    @SuppressWarnings("unchecked")
    public void prepare() {
        loader = registry.loaderFor((Class<Object>) model.getClass(), InputStream.class);
    }

    public void configure() {
        if (placeholderId != 0) placeholder = context.getDrawable(placeholderId);
    }

    public void into(final ImageView view) {
        // with(...).load(...).into(...) skips the two steps
        if (loader == null) prepare();
        if (placeholder == null) configure();
        if (placeholder != null) view.setImageDrawable(placeholder);
        latest.put(view, this);
        final Handler main = new Handler(Looper.getMainLooper());
        workers.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode();
                if (bitmap == null) return;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (latest.get(view) == ImageRequest.this) view.setImageBitmap(bitmap);
                    }
                });
            }
        });
    }

    /** Reads and decodes the model's stream; null when there is no loader or the load fails. */
    public Bitmap decode() {
        if (loader == null) {
            Log.e("ImageRequest", "no loader for " + model);
            return null;
        }
        Fetcher<InputStream> fetcher = loader.getFetcher(model, 0, 0);
        if (fetcher == null) {
            Log.e("ImageRequest", "no fetcher for " + model);
            return null;
        }
        try {
            Bitmap bitmap = BitmapFactory.decodeStream(fetcher.open());
            if (bitmap == null) Log.e("ImageRequest", "cannot decode " + model);
            return bitmap;
        } catch (Exception e) {
            Log.e("ImageRequest", "cannot load " + model, e);
            return null;
        } finally {
            fetcher.close();
        }
    }
}
