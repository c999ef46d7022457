/*
 * Serves Uri models as InputStream results by filling in the scheme-based base class's two fetcher
 * hooks, one for local content and one for named assets. The base class is also given a
 * WebUrl-keyed stream loader from the registry.
 */
package app.stream;

import fetcher.AssetStreamFetcher;
import fetcher.Fetcher;
import fetcher.LocalStreamFetcher;

import loader.DataLoader;
import loader.LoaderFactory;
import loader.LoaderRegistry;
import loader.UriSchemeLoader;
import loader.WebUrl;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

public class UriStreamLoader extends UriSchemeLoader<InputStream> implements StreamLoader<Uri> {
  public UriStreamLoader(Context ctx, DataLoader<WebUrl, InputStream> urlLoader) {
    super(ctx, urlLoader);
  }

  public static class Factory implements LoaderFactory<Uri, InputStream> {
    @Override
    public DataLoader<Uri, InputStream> build(Context ctx, LoaderRegistry factories) {
      return new UriStreamLoader(ctx, factories.loaderFor(WebUrl.class, InputStream.class));
    }

    @Override
    public void release() {
    }
  }

  @Override
  public Fetcher<InputStream> localFetcher(Context ctx, Uri uri) {
    return new LocalStreamFetcher(ctx, uri);
  }

  @Override
  public Fetcher<InputStream> assetFetcher(Context ctx, String name) {
    // Uses the application context's AssetManager, so the fetcher holds no reference to the passed
    // Context.
    return new AssetStreamFetcher(ctx.getApplicationContext().getAssets(), name);
  }
}
