// Replaces the outside image-loading library's local Uri file descriptor fetcher (its package "fetcher").
package fetcher;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;

/**
 * Opens a file, content or android.resource Uri as a read-only descriptor through the
 * ContentResolver's asset descriptor, which also serves a resource inside the package.
 */
public class LocalDescriptorFetcher implements Fetcher<ParcelFileDescriptor> {
    public final Context context;
    public final Uri uri;
    public AssetFileDescriptor descriptor;

    public LocalDescriptorFetcher(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    @Override
    public ParcelFileDescriptor open() throws FileNotFoundException {
        descriptor = context.getContentResolver().openAssetFileDescriptor(uri, "r");
        return descriptor.getParcelFileDescriptor();
    }

    @Override
    public void close() {
        Fetcher.closeQuietly(descriptor, uri);
    }
}
