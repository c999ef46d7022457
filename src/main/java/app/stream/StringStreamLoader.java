/*
 * Serves String models as InputStream results. The nested factory looks up a Uri-keyed stream
 * loader in the registry and gives only that to the base class.
 */
package app.stream;

import loader.DataLoader;
import loader.LoaderFactory;
import loader.LoaderRegistry;
import loader.StringPathLoader;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

public class StringStreamLoader extends StringPathLoader<InputStream> implements StreamLoader<String> {
  public StringStreamLoader(DataLoader<Uri, InputStream> uriLoader) {
    super(uriLoader);
  }

  public static class Factory implements LoaderFactory<String, InputStream> {
    @Override
    public DataLoader<String, InputStream> build(Context ctx, LoaderRegistry factories) {
      return new StringStreamLoader(factories.loaderFor(Uri.class, InputStream.class));
    }

    @Override
    public void release() {
    }
  }
}
