// Replaces the outside image-loading library's Uri model loader (its package "loader").
package loader;

import android.content.Context;
import android.net.Uri;

import fetcher.Fetcher;

/**
 * Sends a Uri where its scheme says: http and https to the WebUrl loader, file:///android_asset/...
 * to the asset fetcher, other file, content and android.resource Uris to the local fetcher.
 * Other schemes have no fetcher (null).
 */
public abstract class UriSchemeLoader<Y> implements DataLoader<Uri, Y> {
    public static final String ASSET_PREFIX = "file:///android_asset/";

    public final Context context;
    public final DataLoader<WebUrl, Y> urlLoader;

    public UriSchemeLoader(Context context, DataLoader<WebUrl, Y> urlLoader) {
        this.context = context;
        this.urlLoader = urlLoader;
    }

    public abstract Fetcher<Y> localFetcher(Context context, Uri uri);

    public abstract Fetcher<Y> assetFetcher(Context context, String name);

    @Override
    public Fetcher<Y> getFetcher(Uri model, int width, int height) {
        String scheme = model.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            // no loader is registered for WebUrl to a descriptor
            if (urlLoader == null) return null;
            return urlLoader.getFetcher(new WebUrl(model.toString()), width, height);
        }
        String text = model.toString();
        if (text.startsWith(ASSET_PREFIX)) return assetFetcher(context, text.substring(ASSET_PREFIX.length()));
        if ("file".equals(scheme) || "content".equals(scheme) || "android.resource".equals(scheme)) {
            return localFetcher(context, model);
        }
        return null;
    }
}
