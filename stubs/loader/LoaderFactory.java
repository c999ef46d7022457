// Replaces the outside image-loading library's model loader factory interface (its package "loader").
package loader;

import android.content.Context;

/**
 * Builds the loader of one model type and data type; factories gives the loaders it chains to.
 */
public interface LoaderFactory<T, Y> {
    DataLoader<T, Y> build(Context context, LoaderRegistry factories);

    void release();
}
