// Replaces the outside image-loading library's asset file descriptor fetcher (its package "fetcher").
package fetcher;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

/**
 * Opens a file of the app's assets as a descriptor through AssetManager.openFd (the asset must be
 * stored uncompressed).
 */
public class AssetDescriptorFetcher implements Fetcher<ParcelFileDescriptor> {
    public final AssetManager assets;
    public final String name;
    public AssetFileDescriptor descriptor;

    public AssetDescriptorFetcher(AssetManager assets, String name) {
        this.assets = assets;
        this.name = name;
    }

    @Override
    public ParcelFileDescriptor open() throws IOException {
        descriptor = assets.openFd(name);
        return descriptor.getParcelFileDescriptor();
    }

    @Override
    public void close() {
        Fetcher.closeQuietly(descriptor, name);
    }
}
