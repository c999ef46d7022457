/*
 * Robolectric tests for the splash, start and exit screens, run against a local catalog server
 * whose URLs replace the AppInfo endpoints before each test. The screens share static lists on
 * StartActivity and BackActivity and cached values in AppPreferences, so each test clears the
 * lists and writes the cached exit list and its time before building a screen. Network work runs
 * on worker threads: waitFor polls a condition while draining the main looper so that posted
 * results are applied. Offline cases are made by removing the active network from the connectivity
 * shadow.
 */
package com.privevex.lighting.SplashExit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import catalog.CatalogServer;
import com.privevex.lighting.R;
import config.AppInfo;
import prefs.AppPreferences;

import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashExitTest {
    /**
     * Preference key holding when the exit list was last cached, in the form that minutesAgo
     * writes.
     */
    static final String TIME = "time_of_get_app_EXIT";
    CatalogServer server;
    AppPreferences prefs;
    String catalogJson;

    @Before
    public void startCatalog() throws Exception {
        // Port 0 lets the system pick a free port, and url() builds full addresses on that port.
        server = CatalogServer.start(0);
        AppInfo.appListUrl = server.url("/webix/apps.json");
        AppInfo.imageBaseUrl = server.url("/webix/images/");
        AppInfo.webPageUrl = server.url("/webix/index.html");
        AppInfo.moreAppsUrl = server.url("/webix/more.html");
        // The raw catalog file is the text expected in the cache after any fetch.
        catalogJson = new String(Files.readAllBytes(Paths.get(CatalogServer.DATA_DIR, "webix/apps.json")), "UTF-8");
        // The lists are static, so entries left by an earlier test would otherwise carry into this
        // one.
        StartActivity.appNames.clear();
        StartActivity.appLinks.clear();
        StartActivity.appIcons.clear();
        StartActivity.appImages.clear();
        BackActivity.appNames.clear();
        BackActivity.appLinks.clear();
        BackActivity.imageUrls.clear();
        prefs = AppPreferences.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopCatalog() {
        // Stopped after each test so every test starts its own server.
        server.stop();
    }

    static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what makes the screens see the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** Lets worker threads finish, running what they post to the main thread. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Runs at most 500 rounds of idle plus a 10 ms sleep, about five seconds in total.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One last idle applies anything posted after the final check. The assert then fails the
        // test on a timeout.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    static String minutesAgo(long minutes) {
        // Formats the moment that is minutes before now, as day-month-year with 24-hour time. For
        // example, 60 gives the time one hour ago.
        return new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date(System.currentTimeMillis() - minutes * 60000));
    }

    static String started(android.app.Activity a) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        // Returns the class name for an explicit intent, the data URI for an implicit one, or null
        // if nothing started. Each call consumes one recorded intent.
        return intent == null ? null : intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString();
    }

    // The exit screen without a window: the grid is filled but never laid out, so its images are
    // not loaded.
    static BackActivity back() {
        return Robolectric.buildActivity(BackActivity.class).create().start().resume().get();
    }

    // Job 1: the splash fills the lists from the catalog, then opens the start screen.
    @Test
    public void splashLoadsCatalogThenOpensStartScreen() throws Exception {
        // setup() runs create through resume. The splash finishes only after its fetch completes,
        // so the test waits on isFinishing.
        StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        waitFor(splash::isFinishing);
        assertEquals(MainActivity.class.getName(), started(splash));
        // Index 2 is the third catalog entry. Its icon and banner are resolved against
        // imageBaseUrl.
        assertEquals(10, StartActivity.appNames.size());
        assertEquals("market://details?id=example.catalog.level", StartActivity.appLinks.get(2));
        assertEquals(server.url("/webix/images/icon03.png"), StartActivity.appIcons.get(2));
        assertEquals(server.url("/webix/images/banner03.png"), StartActivity.appImages.get(2));

        // A failed download leaves the lists as they are and still opens the start screen.
        AppInfo.appListUrl = server.url("/webix/missing.json");
        // The lists are not cleared before this run, so the count of 10 shows the failed fetch
        // left them untouched.
        StartActivity failed = Robolectric.buildActivity(StartActivity.class).setup().get();
        waitFor(failed::isFinishing);
        assertEquals(MainActivity.class.getName(), started(failed));
        assertEquals(10, StartActivity.appNames.size());
    }

    // Job 2: the card shows the app at the random index and opens its link; offline or with an
    // empty list the card is hidden.
    @Test
    public void startScreenCardOrOfflineLayout() throws Exception {
        // Built without lifecycle calls. loadAppList is called directly, and the lists are read
        // right after it returns.
        StartActivity splash = Robolectric.buildActivity(StartActivity.class).get();
        splash.loadAppList();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // randomIndex is the entry the card shows, and the click must open that entry's link.
        int i = main.randomIndex;
        assertEquals(View.VISIBLE, main.adLayout.getVisibility());
        assertEquals(StartActivity.appNames.get(i), main.adDescription.getText().toString());
        main.adCallToAction.performClick();
        assertEquals(StartActivity.appLinks.get(i), started(main));

        // a short list is read within its bounds; one empty list shows the offline layout
        StartActivity.appNames.subList(1, 10).clear();
        assertEquals(0, Robolectric.buildActivity(MainActivity.class).setup().get().randomIndex);
        // With images empty and one name left, the card is hidden.
        StartActivity.appImages.clear();
        assertEquals(View.GONE, Robolectric.buildActivity(MainActivity.class).setup().get().adLayout.getVisibility());

        StartActivity.appNames.clear();
        StartActivity.appLinks.clear();
        StartActivity.appIcons.clear();
        StartActivity.appImages.clear();
        MainActivity empty = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, empty.adLayout.getVisibility());

        // The offline state stays in effect for every screen built later in this test.
        offline();
        MainActivity off = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, off.offlineLayout.getVisibility());
        assertEquals(View.GONE, off.adLayout.getVisibility());
        assertEquals(View.GONE, off.nativeAdLayout.getVisibility());
    }

    // Job 3: share, rate, more apps, web page and start.
    @Test
    public void startScreenButtons() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The share image goes to the media store: give its first insert somewhere to write.
        ShadowContentResolver media = shadowOf(main.getContentResolver());
        // The share image URI is expected to end in /1, and only that URI has an output stream to
        // write into.
        media.setNextDatabaseIdForInserts(0);
        media.registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), new ByteArrayOutputStream());
        main.shareButton.performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(AppInfo.shareText, share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1", share.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        main.shareButton.performClick(); // the stored image is shared again, not copied
        share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1", share.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        // without a place to write the image nothing is shared
        MainActivity failing = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Nothing is registered for this activity's insert, so the image write fails and no
        // chooser starts.
        failing.shareButton.performClick();
        assertNull(started(failing));

        main.rateButton.performClick();
        // The rate link points at the app's own package.
        assertEquals("market://details?id=com.privevex.lighting", started(main));
        main.playStoreButton.performClick();
        assertEquals(AppInfo.moreAppsUrl, started(main));

        main.webButton.performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        // The intent from the web button is passed to WebActivity, which must load webPageUrl.
        WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        assertEquals(AppInfo.webPageUrl, shadowOf(page.webView).getLastLoadedUrl());

        // Without READ_EXTERNAL_STORAGE, the start button requests it with code 3 and starts
        // nothing. Once the permission is granted, it opens the lighting package's StartActivity,
        // not this package's splash.
        main.startButton.performClick();
        assertNull(started(main));
        assertEquals(3, shadowOf(main).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        main.startButton.performClick();
        assertEquals(com.privevex.lighting.StartActivity.class.getName(), started(main));

        offline();
        // Offline, rate shows a toast instead of opening the store. The toast text is compared
        // exactly as written.
        main.rateButton.performClick();
        assertNull(started(main));
        assertEquals("Chek Your Internet Connection", ShadowToast.getTextOfLatestToast());
    }

    static void assertStars(Dialog dialog, int chosen) {
        // Star k (counted from 1) must be on for k up to chosen and off above it, judged by the
        // resource each drawable was created from.
        int[] ids = {R.id.img1, R.id.img2, R.id.img3, R.id.img4, R.id.img5};
        for (int k = 1; k <= 5; k++) {
            ImageView star = dialog.findViewById(ids[k - 1]);
            int expected = k <= chosen ? R.drawable.star_on : R.drawable.star_off;
            assertEquals("star " + k, expected, shadowOf(star.getDrawable()).getCreatedFromResId());
        }
    }

    // Job 4: grid from the cached list, tap opens the link, back opens the rating dialog.
    @Test
    public void exitScreenGridAndDialog() {
        // A cached list one hour old is under the six-hour limit, so the grid fills from the cache
        // without a fetch.
        prefs.put("exit_json", catalogJson);
        prefs.put(TIME, minutesAgo(60));
        BackActivity exit = back();
        // The grid holds 40 items per app: ten apps give 400 here, and one app gives 40 in
        // sixHourRule. Clicking position 13 opens entry 3, which matches position modulo list
        // size.
        assertEquals(400, exit.appGrid.getAdapter().getCount());
        assertEquals(server.url("/webix/images/icon04.png"), BackActivity.imageUrls.get(3));
        exit.appGrid.performItemClick(null, 13, 13);
        assertEquals(BackActivity.appLinks.get(3), started(exit));

        // Back opens the rating dialog. Five or four stars open the store page, while two stars
        // only show a thank-you toast.
        exit.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.img5).performClick();
        assertStars(dialog, 5);
        assertEquals("market://details?id=com.privevex.lighting", started(exit));
        dialog.findViewById(R.id.img4).performClick();
        assertStars(dialog, 4);
        assertEquals("market://details?id=com.privevex.lighting", started(exit));
        dialog.findViewById(R.id.img2).performClick();
        assertStars(dialog, 2);
        assertNull(started(exit));
        assertEquals("Thank you for your rating!", ShadowToast.getTextOfLatestToast());
        // Cancel closes the dialog and keeps the screen open. Close on a second dialog finishes
        // the screen.
        dialog.findViewById(R.id.cancelBtn).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(exit.isFinishing());

        exit.onBackPressed();
        Dialog again = ShadowDialog.getLatestDialog();
        again.findViewById(R.id.closeBtn).performClick();
        assertFalse(again.isShowing());
        assertTrue(exit.isFinishing());
    }

    // Job 4: back on the start screen opens the exit screen online; offline with nothing cached
    // it takes two presses within two seconds.
    @Test
    public void startScreenBack() {
        MainActivity online = Robolectric.buildActivity(MainActivity.class).setup().get();
        online.onBackPressed();
        // Online, back goes straight to the exit screen and finishes the start screen.
        assertEquals(BackActivity.class.getName(), started(online));
        assertTrue(online.isFinishing());

        offline();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        // After 2000 ms the first press has expired. The next press counts as a new first press,
        // and only the one after it exits.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    // checkExitTime: under six hours the cache fills the grid at once; at six hours the list is
    // fetched, cached with the time (else the refresh would fetch again), and then shown.
    @Test
    public void sixHourRule() throws Exception {
        // One cached app, 359 minutes old, is served from the cache and gives 40 grid items.
        prefs.put("exit_json", "{\"data\":[{\"application_name\":\"a\",\"application_link\":\"b\",\"icon\":\"c\"}]}");
        prefs.put(TIME, minutesAgo(6 * 60 - 1));
        assertEquals(40, back().appGrid.getAdapter().getCount());

        // At exactly 360 minutes a fetch starts. The adapter stays null until the worker posts its
        // result, then the full catalog is shown and written back to the cache.
        prefs.put(TIME, minutesAgo(6 * 60));
        BackActivity exit = back();
        assertNull(exit.appGrid.getAdapter());
        waitFor(() -> exit.appGrid.getAdapter() != null);
        assertEquals(400, exit.appGrid.getAdapter().getCount());
        assertEquals(catalogJson, prefs.get("exit_json"));
    }

    // populateExitApps: malformed JSON leaves the lists; an empty list is fetched once, and not
    // again after the exit list was handled.
    @Test
    public void malformedAndEmptyLists() throws Exception {
        // A marker entry shows that malformed JSON does not clear the lists.
        BackActivity.appNames.add("kept");
        prefs.put("exit_json", "{\"data\":[");
        prefs.put(TIME, minutesAgo(0));
        BackActivity exit = back();
        assertNull(exit.appGrid.getAdapter());
        assertEquals("kept", BackActivity.appNames.get(0));

        // An empty data array causes a fetch, which replaces the cache with the catalog.
        prefs.put("exit_json", "{\"data\":[]}");
        exit.populateExitApps();
        waitFor(() -> exit.exitHandled && exit.appGrid.getAdapter() != null);
        assertEquals(catalogJson, prefs.get("exit_json"));

        // Once exitHandled is set, a second empty list is not fetched. The 300 ms sleep gives any
        // worker time to run, yet the cache is left as written.
        prefs.put("exit_json", "{\"data\":[]}");
        exit.populateExitApps();
        Thread.sleep(300);
        assertEquals("{\"data\":[]}", prefs.get("exit_json"));
    }
}
