/*
 * Builds web stream fetchers for WebUrl models. Each URL passes through a cache, constructed with
 * 500, that the factory holds and shares with every loader it builds, so a later equal URL is
 * replaced by the first instance stored.
 */
package app.stream;

import fetcher.Fetcher;
import fetcher.WebStreamFetcher;

import loader.DataLoader;
import loader.LoaderFactory;
import loader.LoaderRegistry;
import loader.SizedCache;
import loader.WebUrl;

import android.content.Context;

import java.io.InputStream;

public class CachedStreamLoader implements StreamLoader<WebUrl> {

  public static class Factory implements LoaderFactory<WebUrl, InputStream> {
    public final SizedCache<WebUrl, WebUrl> cache = new SizedCache<>(500);

    @Override
    public DataLoader<WebUrl, InputStream> build(Context context, LoaderRegistry factories) {
      return new CachedStreamLoader(cache);
    }

    @Override
    public void release() { }
  }

  public final SizedCache<WebUrl, WebUrl> modelCache;

  public CachedStreamLoader(SizedCache<WebUrl, WebUrl> cache) {
    this.modelCache = cache;
  }

  @Override
  public Fetcher<InputStream> getFetcher(WebUrl url, int width, int height) {
    WebUrl cached = null;

    // Reuse an already cached equal URL, otherwise remember this one.
    if (modelCache != null) {
      // Width and height are fixed at 0, so the lookup depends on the URL alone: if a and b are
      // equal but distinct and a was stored first, the call for b returns a and the fetcher
      // receives a.
      cached = modelCache.get(url, 0, 0);
      if (cached == null) {
        modelCache.put(url, 0, 0, url);
      } else {
        url = cached;
      }
    }
    return new WebStreamFetcher(url);
  }
}
