/*
 * Serves java.net.URL models as InputStream results. The base class is given a WebUrl-keyed stream
 * loader, which the nested factory looks up in the registry on every build.
 */
package app.stream;

import loader.DataLoader;
import loader.LoaderFactory;
import loader.LoaderRegistry;
import loader.NetUrlLoader;
import loader.WebUrl;

import android.content.Context;

import java.io.InputStream;
import java.net.URL;

public class UrlStreamLoader extends NetUrlLoader<InputStream> {
  public UrlStreamLoader(DataLoader<WebUrl, InputStream> urlLoader) {
    super(urlLoader);
  }

  public static class Factory implements LoaderFactory<URL, InputStream> {
    @Override
    public DataLoader<URL, InputStream> build(Context ctx, LoaderRegistry factories) {
      return new UrlStreamLoader(factories.loaderFor(WebUrl.class, InputStream.class));
    }

    @Override
    public void release() {
    }

  }
}
