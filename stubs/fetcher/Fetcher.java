// Replaces the outside image-loading library's data fetcher interface (its package "fetcher").
package fetcher;

/**
 * Opens the data of one model (a stream or a descriptor) and closes it again when the load is done.
 */
public interface Fetcher<T> {
    T open() throws Exception;

    void close();
}
