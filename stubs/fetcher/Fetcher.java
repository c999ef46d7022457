// Replaces the outside image-loading library's data fetcher interface (its package "fetcher").
package fetcher;

import android.util.Log;

import java.io.Closeable;
import java.io.IOException;

/**
 * Opens the data of one model (a stream or a descriptor) and closes it again when the load is done.
 */
public interface Fetcher<T> {
    T open() throws Exception;

    void close();

    /** Closes what open() gave, if anything; a failure is only logged. */
    static void closeQuietly(Closeable closeable, Object model) {
        try {
            if (closeable != null) closeable.close();
        } catch (IOException e) {
            Log.e("Fetcher", "close " + model, e);
        }
    }
}
