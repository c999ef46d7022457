// Replaces the outside image-loading library's local Uri stream fetcher (its package "fetcher").
package fetcher;

import android.content.Context;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * Opens a file, content or android.resource Uri through the ContentResolver.
 */
public class LocalStreamFetcher implements Fetcher<InputStream> {
    public final Context context;
    public final Uri uri;
    public InputStream stream;

    public LocalStreamFetcher(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    @Override
    public InputStream open() throws FileNotFoundException {
        stream = context.getContentResolver().openInputStream(uri);
        return stream;
    }

    @Override
    public void close() {
        Fetcher.closeQuietly(stream, uri);
    }
}
