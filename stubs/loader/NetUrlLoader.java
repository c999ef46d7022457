// Replaces the outside image-loading library's java.net.URL model loader (its package "loader").
package loader;

import fetcher.Fetcher;

import java.net.URL;

/**
 * Wraps a java.net.URL in a WebUrl and hands it to the WebUrl loader.
 */
public class NetUrlLoader<Y> implements DataLoader<URL, Y> {
    public final DataLoader<WebUrl, Y> urlLoader;

    public NetUrlLoader(DataLoader<WebUrl, Y> urlLoader) {
        this.urlLoader = urlLoader;
    }

    @Override
    public Fetcher<Y> getFetcher(URL model, int width, int height) {
        return urlLoader.getFetcher(new WebUrl(model.toString()), width, height);
    }
}
