// Replaces the outside image-loading library's File model loader (its package "loader").
package loader;

import android.net.Uri;

import fetcher.Fetcher;

import java.io.File;

/**
 * Turns a File into a file Uri and hands it to the Uri loader.
 */
public class FilePathLoader<Y> implements DataLoader<File, Y> {
    public final DataLoader<Uri, Y> uriLoader;

    public FilePathLoader(DataLoader<Uri, Y> uriLoader) {
        this.uriLoader = uriLoader;
    }

    @Override
    public Fetcher<Y> getFetcher(File model, int width, int height) {
        return uriLoader.getFetcher(Uri.fromFile(model), width, height);
    }
}
