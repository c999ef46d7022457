/*
 * Serves Integer models as InputStream results through the base class, handing it both the Context
 * and a Uri-keyed stream loader that the nested factory looks up in the registry.
 */
package app.stream;

import loader.DataLoader;
import loader.LoaderFactory;
import loader.LoaderRegistry;
import loader.ResourceIdLoader;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

public class IntegerStreamLoader extends ResourceIdLoader<InputStream> implements StreamLoader<Integer> {

  public IntegerStreamLoader(Context ctx, DataLoader<Uri, InputStream> loader) {
    super(ctx, loader);
  }

  public static class Factory implements LoaderFactory<Integer, InputStream> {
    @Override
    public DataLoader<Integer, InputStream> build(Context ctx, LoaderRegistry factories) {
      return new IntegerStreamLoader(ctx, factories.loaderFor(Uri.class, InputStream.class));
    }

    @Override
    public void release() {
    }
  }

}
