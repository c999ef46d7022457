/*
 * Serves Integer models as ParcelFileDescriptor results through the base class, which receives the
 * Context and a Uri-keyed descriptor loader; the nested factory builds it from the registry.
 */
package app.descriptor;

import loader.DataLoader;
import loader.LoaderFactory;
import loader.LoaderRegistry;
import loader.ResourceIdLoader;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

public class IntegerFileDescriptorLoader extends ResourceIdLoader<ParcelFileDescriptor> implements FileDescriptorLoader<Integer> {

  public IntegerFileDescriptorLoader(Context ctx, DataLoader<Uri, ParcelFileDescriptor> loader) {
    super(ctx, loader);
  }

  public static class Factory implements LoaderFactory<Integer, ParcelFileDescriptor> {
    @Override
    public DataLoader<Integer, ParcelFileDescriptor> build(Context ctx, LoaderRegistry factories) {
      // Passes the build Context on, unlike the File and String variants, because this base
      // constructor takes it.
      return new IntegerFileDescriptorLoader(ctx, factories.loaderFor(Uri.class, ParcelFileDescriptor.class));
    }

    @Override
    public void release() {
    }
  }

}
