// Replaces the outside image-loading library's web address model (its package "loader").
package loader;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * An http or https address; equal texts are equal models, so a cache can key on it.
 */
public class WebUrl {
    public final String url;

    public WebUrl(String url) {
        this.url = url;
    }

    public URL toURL() throws MalformedURLException {
        return new URL(url);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof WebUrl && url.equals(((WebUrl) other).url);
    }

    @Override
    public int hashCode() {
        return url.hashCode();
    }

    @Override
    public String toString() {
        return url;
    }
}
