/*
 * Serves Uri models as ParcelFileDescriptor results by filling in the two fetcher hooks of the
 * scheme-based base class, one for local content and one for named assets. The base class also
 * receives a WebUrl-keyed descriptor loader, which the nested factory fetches from the registry on
 * each build.
 */
package app.descriptor;

import fetcher.AssetDescriptorFetcher;
import fetcher.Fetcher;
import fetcher.LocalDescriptorFetcher;

import loader.DataLoader;
import loader.LoaderFactory;
import loader.LoaderRegistry;
import loader.UriSchemeLoader;
import loader.WebUrl;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

public class UriFileDescriptorLoader extends UriSchemeLoader<ParcelFileDescriptor> implements FileDescriptorLoader<Uri> {
  public UriFileDescriptorLoader(Context ctx, DataLoader<WebUrl, ParcelFileDescriptor> urlLoader) {
    super(ctx, urlLoader);
  }

  public static class Factory implements LoaderFactory<Uri, ParcelFileDescriptor> {
    @Override
    public DataLoader<Uri, ParcelFileDescriptor> build(Context ctx, LoaderRegistry factories) {
      return new UriFileDescriptorLoader(ctx, factories.loaderFor(WebUrl.class, ParcelFileDescriptor.class));
    }

    @Override
    public void release() {
    }
  }

  @Override
  public Fetcher<ParcelFileDescriptor> localFetcher(Context ctx, Uri uri) {
    return new LocalDescriptorFetcher(ctx, uri);
  }

  @Override
  public Fetcher<ParcelFileDescriptor> assetFetcher(Context ctx, String name) {
    // The AssetManager comes from the application context, so the fetcher is not handed the passed
    // Context, which may be an activity.
    return new AssetDescriptorFetcher(ctx.getApplicationContext().getAssets(), name);
  }
}
