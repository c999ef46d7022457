// Replaces the outside image-loading library's asset stream fetcher (its package "fetcher").
package fetcher;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

/**
 * Opens a file of the app's assets, by its name below the assets folder, through the AssetManager.
 */
public class AssetStreamFetcher implements Fetcher<InputStream> {
    public final AssetManager assets;
    public final String name;
    public InputStream stream;

    public AssetStreamFetcher(AssetManager assets, String name) {
        this.assets = assets;
        this.name = name;
    }

    @Override
    public InputStream open() throws IOException {
        stream = assets.open(name);
        return stream;
    }

    @Override
    public void close() {
        Fetcher.closeQuietly(stream, name);
    }
}
