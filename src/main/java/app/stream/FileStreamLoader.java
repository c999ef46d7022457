/*
 * Serves File models as InputStream results. The base class is given only a Uri-keyed stream
 * loader, which the nested factory takes from the registry on each build.
 */
package app.stream;

import loader.DataLoader;
import loader.FilePathLoader;
import loader.LoaderFactory;
import loader.LoaderRegistry;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.InputStream;

public class FileStreamLoader extends FilePathLoader<InputStream> implements StreamLoader<File> {
  public FileStreamLoader(DataLoader<Uri, InputStream> uriLoader) {
    super(uriLoader);
  }

  public static class Factory implements LoaderFactory<File, InputStream> {
    @Override
    public DataLoader<File, InputStream> build(Context ctx, LoaderRegistry factories) {
      return new FileStreamLoader(factories.loaderFor(Uri.class, InputStream.class));
    }

    @Override
    public void release() {
    }
  }
}
