/*
 * Serves File models as ParcelFileDescriptor results. The base class is given only a loader keyed
 * by Uri, and the nested factory supplies that loader.
 */
package app.descriptor;

import loader.DataLoader;
import loader.FilePathLoader;
import loader.LoaderFactory;
import loader.LoaderRegistry;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;

public class FileDescriptorFileLoader extends FilePathLoader<ParcelFileDescriptor> implements FileDescriptorLoader<File> {
  public FileDescriptorFileLoader(DataLoader<Uri, ParcelFileDescriptor> uriLoader) {
    super(uriLoader);
  }

  public static class Factory implements LoaderFactory<File, ParcelFileDescriptor> {
    @Override
    public DataLoader<File, ParcelFileDescriptor> build(Context ctx, LoaderRegistry factories) {
      // The registry lookup runs on every build, so each new loader gets the Uri-to-descriptor
      // loader registered at that time.
      return new FileDescriptorFileLoader(factories.loaderFor(Uri.class, ParcelFileDescriptor.class));
    }

    @Override
    public void release() {
    }
  }
}
