// Replaces the outside image-loading library's byte-array fetcher (its package "fetcher").
package fetcher;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * Serves bytes held in memory as a stream; id names the bytes (ByteArrayStreamLoader passes "").
 */
public class BytesFetcher implements Fetcher<InputStream> {
    public final byte[] bytes;
    public final String id;

    public BytesFetcher(byte[] bytes, String id) {
        this.bytes = bytes;
        this.id = id;
    }

    @Override
    public InputStream open() {
        return new ByteArrayInputStream(bytes);
    }

    @Override
    public void close() {
        // a ByteArrayInputStream holds nothing that needs closing
    }
}
