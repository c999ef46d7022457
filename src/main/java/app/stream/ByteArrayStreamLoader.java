/*
 * Turns an in-memory byte array into an InputStream fetcher, with a factory that builds a new
 * loader per build call and needs nothing from the registry.
 */
package app.stream;

import fetcher.BytesFetcher;
import fetcher.Fetcher;

import loader.DataLoader;
import loader.LoaderFactory;
import loader.LoaderRegistry;

import android.content.Context;

import java.io.InputStream;

public class ByteArrayStreamLoader implements StreamLoader<byte[]> {
  public final String prefix;

  public ByteArrayStreamLoader() {
    prefix = "";
  }

  public static class Factory implements LoaderFactory<byte[], InputStream> {
    @Override
    public DataLoader<byte[], InputStream> build(Context context, LoaderRegistry factories) {
      return new ByteArrayStreamLoader();
    }

    @Override
    public void release() { }
  }

  @Override
  public Fetcher<InputStream> getFetcher(byte[] model, int width, int height) {
    // Width and height are ignored; the fetcher gets the array and the empty prefix.
    return new BytesFetcher(model, prefix);
  }
}
