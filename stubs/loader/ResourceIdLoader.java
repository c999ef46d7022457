// Replaces the outside image-loading library's resource id model loader (its package "loader").
package loader;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import fetcher.Fetcher;

/**
 * Turns a resource id into its android.resource://package/type/name Uri and hands it to the Uri
 * loader.
 */
public class ResourceIdLoader<Y> implements DataLoader<Integer, Y> {
    public final Context context;
    public final DataLoader<Uri, Y> uriLoader;

    public ResourceIdLoader(Context context, DataLoader<Uri, Y> uriLoader) {
        this.context = context;
        this.uriLoader = uriLoader;
    }

    @Override
    public Fetcher<Y> getFetcher(Integer model, int width, int height) {
        Resources res = context.getResources();
        Uri uri = new Uri.Builder()
                .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                .authority(res.getResourcePackageName(model))
                .appendPath(res.getResourceTypeName(model))
                .appendPath(res.getResourceEntryName(model))
                .build();
        return uriLoader.getFetcher(uri, width, height);
    }
}
