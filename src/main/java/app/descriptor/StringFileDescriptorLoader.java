/*
 * Serves String models as ParcelFileDescriptor results. The base class is given only a loader
 * keyed by Uri, which the nested factory fetches from the registry.
 */
package app.descriptor;

import loader.DataLoader;
import loader.LoaderFactory;
import loader.LoaderRegistry;
import loader.StringPathLoader;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

public class StringFileDescriptorLoader extends StringPathLoader<ParcelFileDescriptor> implements FileDescriptorLoader<String> {
  public StringFileDescriptorLoader(DataLoader<Uri, ParcelFileDescriptor> uriLoader) {
    super(uriLoader);
  }

  public static class Factory implements LoaderFactory<String, ParcelFileDescriptor> {
    @Override
    public DataLoader<String, ParcelFileDescriptor> build(Context ctx, LoaderRegistry factories) {
      // The Context passed to build is not forwarded, since the base constructor takes only the
      // Uri loader.
      return new StringFileDescriptorLoader(factories.loaderFor(Uri.class, ParcelFileDescriptor.class));
    }

    @Override
    public void release() {
    }
  }
}
