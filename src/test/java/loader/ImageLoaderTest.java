/*
 * Robolectric tests that push every supported model kind through ImageLoader into an ImageView,
 * and check which fetcher its registry picks for each model and data type. Tests that read
 * ImageLoader.instance.registry call with(ctx) before they read it. Results reach a view only
 * while the test runs the main looper, so each view check goes through await, which idles that
 * looper and polls. pngFile writes the shared 7-pixel-wide sample image, and width reads a
 * result's size, so a width of 7 shows the sample was decoded.
 */
package loader;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.widget.ImageView;

import com.privevex.lighting.R;
import com.sun.net.httpserver.HttpServer;

import fetcher.AssetDescriptorFetcher;
import fetcher.AssetStreamFetcher;
import fetcher.Fetcher;
import fetcher.LocalDescriptorFetcher;
import fetcher.LocalStreamFetcher;
import fetcher.WebStreamFetcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import request.ImageRequest;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {
    /**
     * Robolectric's application context, used for the cache folder, the shadow content resolver
     * and the package's assets and resources.
     */
    Context ctx = RuntimeEnvironment.getApplication();

    /** A 7 x 5 PNG file in the cache folder. */
    public static File pngFile(Context ctx) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A blank 7 x 5 RGB image, encoded to PNG bytes in memory.
        ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "png", out);
        // Every call writes the same name, so each call overwrites the file left by the one
        // before.
        File file = new File(ctx.getCacheDir(), "seven.png");
        Files.write(file.toPath(), out.toByteArray());
        return file;
    }

    /** Runs the main looper until the view shows another drawable than before, for 2 s at most. */
    public static Drawable await(ImageView view, Drawable before) throws InterruptedException {
        // Polls at most 100 times, 20 ms apart, which gives the 2 s limit. The check compares by
        // identity. On timeout the method returns the unchanged drawable, and the tests that
        // expect no change rely on that.
        for (int i = 0; i < 100 && view.getDrawable() == before; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        return view.getDrawable();
    }

    public static int width(Drawable drawable) {
        // Throws ClassCastException if the view holds anything but a BitmapDrawable.
        return ((BitmapDrawable) drawable).getBitmap().getWidth();
    }

    @Test
    public void everyModelKindReachesTheImageView() throws Exception {
        File file = pngFile(ctx);
        byte[] png = Files.readAllBytes(file.toPath());
        // Port 0 lets the system pick a free loopback port; the URL below reads it back.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/a.png", exchange -> {
            // Sends the exact length, then the 7 x 5 PNG bytes.
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        server.start();
        try {
            String http = "http://127.0.0.1:" + server.getAddress().getPort() + "/a.png";
            Uri content = Uri.parse("content://photos/a");
            shadowOf(ctx.getContentResolver()).registerInputStream(content, new ByteArrayInputStream(png));
            // Covers seven kinds: an http String, a path String, a file Uri, a content Uri, a
            // File, a URL and the raw bytes. Each must decode to width 7.
            Object[] models = {http, file.getPath(), Uri.fromFile(file), content, file, new URL(http), png};
            for (Object model : models) {
                // A fresh view for each model, so await(view, null) returns the first drawable
                // this load sets.
                ImageView view = new ImageView(ctx);
                ImageLoader.instance.with(ctx).load(model).into(view);
                assertEquals(String.valueOf(model), 7, width(await(view, null)));
            }
            // The launcher icon's size is not fixed by this test, so these checks only need a
            // positive width.
            Uri resource = Uri.parse("android.resource://" + ctx.getPackageName() + "/" + R.mipmap.ic_launcher);
            for (Object model : new Object[] {R.mipmap.ic_launcher, resource}) {
                ImageView view = new ImageView(ctx);
                ImageLoader.instance.with(ctx).load(model).into(view);
                assertTrue(String.valueOf(model), width(await(view, null)) > 0);
            }
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void theLatestLoadOfAViewWins() throws Exception {
        byte[] seven = Files.readAllBytes(pngFile(ctx).toPath());
        ByteArrayOutputStream three = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(3, 3, BufferedImage.TYPE_INT_RGB), "png", three);
        // Blocks every buffered read of the slow stream until it is released. The content load
        // therefore cannot finish before the byte load.
        CountDownLatch release = new CountDownLatch(1);
        Uri slow = Uri.parse("content://photos/slow");
        shadowOf(ctx.getContentResolver()).registerInputStream(slow, new FilterInputStream(new ByteArrayInputStream(seven)) {
            @Override
            public int read(byte[] b, int off, int len) throws IOException {
                try {
                    release.await();
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
                return super.read(b, off, len);
            }
        });
        ImageView view = new ImageView(ctx);
        // Both loads target the same view, and the byte array load is issued second.
        ImageLoader.instance.with(ctx).load(slow).into(view);
        ImageLoader.instance.with(ctx).load(three.toByteArray()).into(view);
        Drawable newest = await(view, null);
        // Width 3 shows the later byte load reached the view while the earlier one was still
        // blocked.
        assertEquals(3, width(newest));
        release.countDown();
        // the older load ends now, and its bitmap is dropped
        assertSame(newest, await(view, newest));
    }

    @Test
    public void descriptorsAndAssetStreamsOpen() throws Exception {
        File file = pngFile(ctx);
        // Called before the registry field is read, as in the scheme test below.
        ImageLoader.instance.with(ctx);
        LoaderRegistry registry = ImageLoader.instance.registry;
        for (Object model : new Object[] {file.getPath(), file, Uri.fromFile(file)}) {
            // Each of the three file forms is asked for a descriptor fetcher, with both size
            // arguments set to zero.
            Fetcher fetcher = ((DataLoader) registry.loaderFor(model.getClass(), ParcelFileDescriptor.class)).getFetcher(model, 0, 0);
            // The descriptor's size must equal the file's length, so it points at the file itself.
            assertEquals(String.valueOf(model), file.length(), ((ParcelFileDescriptor) fetcher.open()).getStatSize());
            fetcher.close();
        }
        // a resource lies inside the package: its descriptor is the package's
        Fetcher resource = ((DataLoader) registry.loaderFor(Integer.class, ParcelFileDescriptor.class)).getFetcher(R.drawable.star_on, 0, 0);
        assertTrue(((ParcelFileDescriptor) resource.open()).getStatSize() > 0);
        Fetcher assetFd = ((DataLoader) registry.loaderFor(Uri.class, ParcelFileDescriptor.class))
                .getFetcher(Uri.parse("file:///android_asset/arial.ttf"), 0, 0);
        // the descriptor is of the package holding the (uncompressed) asset
        assertTrue(((ParcelFileDescriptor) assetFd.open()).getStatSize() > ctx.getAssets().openFd("arial.ttf").getLength());
        Fetcher<InputStream> asset = registry.loaderFor(Uri.class, InputStream.class)
                .getFetcher(Uri.parse("file:///android_asset/arial.ttf"), 0, 0);
        // The stream fetcher must return every byte of the asset, so lengths are compared after
        // reading the whole stream.
        assertEquals(ctx.getAssets().open("arial.ttf").readAllBytes().length, asset.open().readAllBytes().length);
        asset.close();
    }

    @Test
    public void failedLoadLeavesThePlaceholder() throws Exception {
        // Binding and then closing a loopback port leaves a port where nothing is listening when
        // the load runs.
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        int port = closed.getLocalPort();
        closed.close();
        // One model is a missing cache file, the other an http address on that unused port.
        Object[] models = {new File(ctx.getCacheDir(), "missing.png").getPath(), "http://127.0.0.1:" + port + "/a.png"};
        for (Object model : models) {
            ImageView view = new ImageView(ctx);
            ImageRequest request = ImageLoader.instance.with(ctx).load(model);
            // The placeholder id is set after prepare() and before configure(), and into() follows
            // both.
            request.prepare();
            request.placeholderId = R.mipmap.ic_launcher;
            request.configure();
            request.into(view);
            // The placeholder is already in the view when into() returns, before the looper has
            // run.
            Drawable placeholder = view.getDrawable();
            assertTrue(placeholder instanceof BitmapDrawable);
            // After up to 2 s of looper runs, the view must still hold the same placeholder
            // object.
            assertSame(placeholder, await(view, placeholder));
        }
    }

    @Test
    public void uriSchemesChainToTheirFetchers() throws Exception {
        ImageLoader.instance.with(ctx);
        LoaderRegistry registry = ImageLoader.instance.registry;
        DataLoader<Uri, InputStream> uris = registry.loaderFor(Uri.class, InputStream.class);
        assertTrue(uris.getFetcher(Uri.parse("http://h/a.png"), 0, 0) instanceof WebStreamFetcher);
        assertTrue(uris.getFetcher(Uri.parse("https://h/a.png"), 0, 0) instanceof WebStreamFetcher);
        assertTrue(uris.getFetcher(Uri.parse("content://c/a"), 0, 0) instanceof LocalStreamFetcher);
        // The asset name is the part of the path after the android_asset/ prefix.
        assertEquals("img/a.png", ((AssetStreamFetcher) uris.getFetcher(Uri.parse("file:///android_asset/img/a.png"), 0, 0)).name);
        // A bare path becomes a file URI, so it reaches the same local stream fetcher as a file
        // Uri.
        assertEquals("file:///sdcard/a.png",
                ((LocalStreamFetcher) registry.loaderFor(String.class, InputStream.class).getFetcher("/sdcard/a.png", 0, 0)).uri.toString());
        assertEquals("file:///sdcard/a.png",
                ((LocalStreamFetcher) registry.loaderFor(File.class, InputStream.class).getFetcher(new File("/sdcard/a.png"), 0, 0)).uri.toString());
        // A numeric resource id is turned into a package/type/name URI.
        assertEquals("android.resource://com.privevex.lighting/mipmap/ic_launcher",
                ((LocalStreamFetcher) registry.loaderFor(Integer.class, InputStream.class).getFetcher(R.mipmap.ic_launcher, 0, 0)).uri.toString());
        assertEquals("http://h/a.png",
                ((WebStreamFetcher) registry.loaderFor(URL.class, InputStream.class).getFetcher(new URL("http://h/a.png"), 0, 0)).url.url);
        DataLoader<Uri, ParcelFileDescriptor> fds = registry.loaderFor(Uri.class, ParcelFileDescriptor.class);
        assertTrue(fds.getFetcher(Uri.parse("file:///sdcard/a.png"), 0, 0) instanceof LocalDescriptorFetcher);
        assertTrue(fds.getFetcher(Uri.parse("file:///android_asset/a.png"), 0, 0) instanceof AssetDescriptorFetcher);
        // An http URI has no descriptor fetcher, so the loader returns null.
        assertNull(fds.getFetcher(Uri.parse("http://h/a.png"), 0, 0));
    }

    @Test
    public void sizedCacheDropsTheLeastRecentlyUsed() {
        // Holds at most two entries.
        SizedCache<String, String> cache = new SizedCache<>(2);
        cache.put("a", 0, 0, "A");
        cache.put("b", 0, 0, "B");
        // Reading "a" marks it as recently used, so "b" becomes the oldest entry.
        cache.get("a", 0, 0);
        // The third put evicts "b": the order was b then a, and c now joins a.
        cache.put("c", 0, 0, "C");
        assertNull(cache.get("b", 0, 0));
        assertEquals("A", cache.get("a", 0, 0));
        assertEquals("C", cache.get("c", 0, 0));
        // The two ints are part of the key, so "a" with a first value of 1 is a different entry
        // and misses.
        assertNull(cache.get("a", 1, 0));
    }
}
