// Replaces the outside image-loading library's entry point (its package "loader").
package loader;

import android.content.Context;
import android.os.ParcelFileDescriptor;

import app.descriptor.FileDescriptorFileLoader;
import app.descriptor.IntegerFileDescriptorLoader;
import app.descriptor.StringFileDescriptorLoader;
import app.descriptor.UriFileDescriptorLoader;
import app.stream.ByteArrayStreamLoader;
import app.stream.CachedStreamLoader;
import app.stream.FileStreamLoader;
import app.stream.IntegerStreamLoader;
import app.stream.StringStreamLoader;
import app.stream.UriStreamLoader;
import app.stream.UrlStreamLoader;

import request.ImageRequest;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

/**
 * The one image loader of the app: it keeps a single registry holding every loader factory of
 * app.stream and app.descriptor, and starts requests with ImageLoader.instance.with(context).load(model).
 */
public class ImageLoader {
    public static final ImageLoader instance = new ImageLoader();

    public final LoaderRegistry registry = new LoaderRegistry();

    public ImageLoader() {
        registry.register(String.class, InputStream.class, new StringStreamLoader.Factory());
        registry.register(android.net.Uri.class, InputStream.class, new UriStreamLoader.Factory());
        registry.register(File.class, InputStream.class, new FileStreamLoader.Factory());
        registry.register(Integer.class, InputStream.class, new IntegerStreamLoader.Factory());
        registry.register(URL.class, InputStream.class, new UrlStreamLoader.Factory());
        registry.register(byte[].class, InputStream.class, new ByteArrayStreamLoader.Factory());
        registry.register(WebUrl.class, InputStream.class, new CachedStreamLoader.Factory());
        registry.register(String.class, ParcelFileDescriptor.class, new StringFileDescriptorLoader.Factory());
        registry.register(android.net.Uri.class, ParcelFileDescriptor.class, new UriFileDescriptorLoader.Factory());
        registry.register(File.class, ParcelFileDescriptor.class, new FileDescriptorFileLoader.Factory());
        registry.register(Integer.class, ParcelFileDescriptor.class, new IntegerFileDescriptorLoader.Factory());
    }

    /**
     * Starts a request; the loaders are built with the application context, so a request keeps
     * no activity alive.
     */
    public ImageRequest with(Context context) {
        registry.context = context.getApplicationContext();
        return new ImageRequest(context, registry);
    }
}
