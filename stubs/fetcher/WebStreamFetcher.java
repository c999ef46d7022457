// Replaces the outside image-loading library's http(s) stream fetcher (its package "fetcher").
package fetcher;

import android.util.Log;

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
        try {
            if (stream != null) stream.close();
        } catch (IOException e) {
            Log.e("WebStreamFetcher", "close " + url, e);
        }
        if (connection != null) connection.disconnect();
    }
}
