// Replaces the outside image-loading library's String model loader (its package "loader").
package loader;

import android.net.Uri;

import fetcher.Fetcher;

import java.io.File;

/**
 * Turns a String into a Uri and hands it to the Uri loader: a text with a scheme
 * ("http://...", "content://...") is parsed as it is, a plain path becomes a file Uri.
 */
public class StringPathLoader<Y> implements DataLoader<String, Y> {
    public final DataLoader<Uri, Y> uriLoader;

    public StringPathLoader(DataLoader<Uri, Y> uriLoader) {
        this.uriLoader = uriLoader;
    }

    @Override
    public Fetcher<Y> getFetcher(String model, int width, int height) {
        Uri uri = Uri.parse(model);
        if (uri.getScheme() == null) uri = Uri.fromFile(new File(model));
        return uriLoader.getFetcher(uri, width, height);
    }
}
