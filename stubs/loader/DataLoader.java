// Replaces the outside image-loading library's model loader interface (its package "loader").
package loader;

import fetcher.Fetcher;

/**
 * Turns a model (a path, Uri, resource id, ...) into a fetcher of data of type Y.
 */
public interface DataLoader<T, Y> {
    Fetcher<Y> getFetcher(T model, int width, int height);
}
