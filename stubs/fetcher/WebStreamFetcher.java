// Replaces the outside image-loading library's http(s) stream fetcher (its package "fetcher").
package fetcher;


import loader.WebUrl;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * Reads an http or https address through HttpURLConnection.
 */
public class WebStreamFetcher implements Fetcher<InputStream> {
    public final WebUrl url;
    public HttpURLConnection connection;
    public InputStream stream;

    public WebStreamFetcher(WebUrl url) {
        this.url = url;
    }

    @Override
    public InputStream open() throws IOException {
        connection = (HttpURLConnection) url.toURL().openConnection();
        // a status of 400 or more makes getInputStream throw, so the load fails
        stream = connection.getInputStream();
        return stream;
    }

    @Override
    public void close() {
        Fetcher.closeQuietly(stream, url);
        if (connection != null) connection.disconnect();
    }
}
