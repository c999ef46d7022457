/*
 * Robolectric tests for the side panel activity and its three pages: favourite apps, favourite
 * contacts and quick settings. Before each test, two packages are installed and only one gets a
 * launcher entry. The permissions the settings page requests are granted, Float_Icon gets a plain
 * layout for the panel to hide and show, and a small contacts provider is registered under the
 * contacts authority. Favourites are checked both in the page views and in the ServiceConnector
 * tables, while system effects are read back from shadows of the package manager, camera,
 * settings, app ops and audio services.
 */
package com.privevex.lighting.service;

import static android.Manifest.permission.*;
import static android.app.AppOpsManager.*;
import static android.provider.Settings.System.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.*;
import android.database.*;
import android.graphics.*;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;
import android.widget.*;

import com.privevex.lighting.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.time.Duration;

import app.flashlight.ui.*;
import app.lighting.listeners.LightingPreferences;
import connector.ServiceConnector;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SidePanelTest {

    /** Contacts provider: contact 7 named Ada with the mobile number and photo set here. */
    public static class Contacts extends ContentProvider {
        /**
         * Static so a test can change the answer between picks. A null value produces an empty
         * result.
         */
        static String number;
        static byte[] photo;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Routes by path: paths ending in /photo get a photo column, paths starting with
            // /data/phones get a number column, and anything else gets the contact id and name.
            String path = uri.getPath();
            boolean photoQuery = path.endsWith("/photo"), phoneQuery = path.startsWith("/data/phones");
            // data15 and data1 are the contacts contract columns for the photo blob and the phone
            // number.
            String[] columns = photoQuery ? new String[] {"data15"} : phoneQuery ? new String[] {"data1"} : new String[] {"_id", "display_name"};
            MatrixCursor cursor = new MatrixCursor(columns);
            Object value = photoQuery ? photo : phoneQuery ? number : "7";
            // A null value returns an empty cursor, which is how a missing number or photo is
            // simulated. display_name is added to every row, but MatrixCursor ignores a column the
            // cursor does not have.
            if (value != null) cursor.newRow().add(columns[0], value).add("display_name", "Ada");
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    final Application app = RuntimeEnvironment.getApplication();
    ActivityController<SideView_Service> controller;

    @Before
    public void setUp() {
        // One launchable package and one without a launcher entry.
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        // Installs both packages, but only notes gets a main activity with a launcher filter, so
        // engine must never show up as launchable.
        for (String name : new String[] {"org.sample.notes", "org.sample.engine"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = name;
            packages.installPackage(info);
        }
        ComponentName main = new ComponentName("org.sample.notes", "org.sample.notes.Main");
        packages.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, filter);
        // The quick settings page asks for these as it opens; granted, nothing waits on an answer.
        shadowOf(app).grantPermissions(CAMERA, BLUETOOTH, BLUETOOTH_ADMIN);
        // Gives the panel a floating layout to hide and show without starting Float_Icon.
        Float_Icon.floatLayout = new RelativeLayout(app);
        Contacts.number = "5550101";
        Contacts.photo = null;
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
    }

    SideView_Service open() {
        // setup() creates, starts and resumes the activity, and the idle then runs anything the
        // pages posted.
        controller = Robolectric.buildActivity(SideView_Service.class).setup();
        idle();
        return controller.get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent next() {
        // Each call consumes the next intent recorded on the application.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void longPressAndConfirm(GridView grid) {
        // Long-presses position 0 and confirms the removal dialog with its positive button.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void panelEntersFromIconSideFollowsPagesAndLeaves() {
        // A very large x places the icon on the right, so the panel must enter and leave from the
        // right.
        new LightingPreferences(app).setFloatX(100000);
        SideView_Service a = open();
        assertEquals(3, a.pager.getAdapter().getCount());
        Class<?>[] pages = {FavoriteAppsFragment.class, FavoriteCallsFragment.class, FlashlightFragment.class};
        for (int i = 0; i < 3; i++) assertSame(pages[i], a.pagerAdapter.getItem(i).getClass());
        assertSame(a.enterRight, a.contentLayout.getAnimation());
        // Opening the panel hides the floating icon.
        assertEquals(View.GONE, Float_Icon.floatLayout.getVisibility());

        a.pager.setCurrentItem(1);
        assertEquals(R.drawable.page_calls, shadowOf(a.previewImage.getDrawable()).getCreatedFromResId());

        // Leaving while a contact is picked keeps the panel; otherwise it finishes.
        FavoriteCallsFragment.pickingContact = true;
        controller.pause();
        assertFalse(a.isFinishing());
        controller.resume();
        FavoriteCallsFragment.pickingContact = false;

        a.onBackPressed();
        assertSame(a.exitRight, a.contentLayout.getAnimation());
        // The exit animation lasts 500 ms: at 499 ms the panel has not finished, and at 500 ms it
        // has.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        assertFalse(a.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(a.isFinishing());

        SideView_Service b = open();
        // A pause with no contact pick in progress finishes the panel and shows the icon again.
        controller.pause();
        assertTrue(b.isFinishing());
        assertEquals(View.VISIBLE, Float_Icon.floatLayout.getVisibility());
    }

    @Test
    public void favouriteAppsAddLaunchRemove() {
        FavoriteAppsFragment f = (FavoriteAppsFragment) open().pagerAdapter.getItem(0);
        assertEquals(View.VISIBLE, f.emptyView.getVisibility());
        int notes = -1;
        // Finds the index of notes in the launchable list and checks that engine, which has no
        // launcher entry, is never listed.
        for (int i = 0; i < f.launchableApps.size(); i++) {
            assertNotEquals("org.sample.engine", f.launchableApps.get(i).packageName);
            if (f.launchableApps.get(i).packageName.equals("org.sample.notes")) notes = i;
        }
        // Picks notes twice: the first pick adds it, and the second is refused with an 'Already
        // Available' toast.
        for (int round = 0; round < 2; round++) {
            f.addButton.performClick();
            GridView picker = ShadowDialog.getLatestDialog().findViewById(R.id.grid);
            assertEquals(f.launchableApps.size(), picker.getAdapter().getCount());
            picker.performItemClick(null, notes, notes);
        }
        assertEquals("Already Available", ShadowToast.getTextOfLatestToast());
        assertEquals(1, f.appGrid.getAdapter().getCount());
        assertEquals(View.GONE, f.emptyView.getVisibility());
        // The stored row holds id 1 followed by the package name.
        assertEquals("1 org.sample.notes", row(SideView_Service.connection, "favapp", 2));

        f.appGrid.performItemClick(null, 0, 0);
        assertEquals("org.sample.notes", next().getComponent().getPackageName());
        // no launcher entry any more since the page opened: the tap does nothing
        shadowOf(app.getPackageManager()).removeActivity(new ComponentName("org.sample.notes", "org.sample.notes.Main"));
        f.appGrid.performItemClick(null, 0, 0);
        assertNull(next());

        longPressAndConfirm(f.appGrid);
        assertEquals(0, f.appGrid.getAdapter().getCount());
        assertEquals(View.VISIBLE, f.emptyView.getVisibility());
    }

    /** Taps add and answers the contact picker with contact 7. */
    static void pick(SideView_Service a, FavoriteCallsFragment f) {
        f.addButton.performClick();
        answerPicker(a);
    }

    static void answerPicker(SideView_Service a) {
        // The pick flag must already be set when the picker opens. The picker is then answered
        // with the URI of contact 7.
        assertTrue(FavoriteCallsFragment.pickingContact);
        Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, request.getAction());
        shadowOf(a).receiveResult(request, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.contacts/contacts/7")));
        idle();
    }

    static byte[] png(int width, int height) {
        // A blank ARGB PNG of the given size, used as the contact photo bytes.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    static Bitmap stored(FavoriteCallsFragment f, int index) {
        // Decodes the Base64 image stored for the entry at index.
        byte[] bytes = Base64.decode(f.favoriteCalls.get(index).image, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    @Test
    public void favouriteContactsAskPickDialRemove() {
        SideView_Service a = open();
        FavoriteCallsFragment f = (FavoriteCallsFragment) a.pagerAdapter.getItem(1);
        // With contact reading denied, add requests the permission instead of opening the picker.
        shadowOf(app).denyPermissions(READ_CONTACTS);
        f.addButton.performClick();
        ShadowActivity.PermissionsRequest ask = shadowOf(a).getLastRequestedPermission();
        assertArrayEquals(new String[] {READ_CONTACTS}, ask.requestedPermissions);
        assertFalse(FavoriteCallsFragment.pickingContact);
        // Consumes the intent started by the permission request, so the next intent started for a
        // result is the picker.
        shadowOf(a).getNextStartedActivityForResult(); // the permission screen

        shadowOf(app).grantPermissions(READ_CONTACTS);
        Contacts.photo = png(300, 200);
        // A grant result of 0 is PERMISSION_GRANTED, which makes the page go on to open the
        // picker.
        a.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[] {0});
        answerPicker(a);
        assertEquals("Ada", f.favoriteCalls.get(0).name);
        assertEquals("5550101", f.favoriteCalls.get(0).number);
        // A 300x200 photo is stored as 150x100, scaled so that its longer side, the width, becomes
        // 150.
        assertEquals(150, stored(f, 0).getWidth());
        assertEquals(100, stored(f, 0).getHeight());
        View tile = f.callGrid.getAdapter().getView(0, null, f.callGrid);
        assertEquals("Ada", ((TextView) tile.findViewById(R.id.side_call_name)).getText().toString());
        assertEquals(View.GONE, f.emptyView.getVisibility());

        pick(a, f);
        assertEquals("Already Available", ShadowToast.getTextOfLatestToast());
        // A contact without a number is refused and the list stays at one entry.
        Contacts.number = null;
        pick(a, f);
        assertEquals("Invalid Contact", ShadowToast.getTextOfLatestToast());
        assertEquals(1, f.favoriteCalls.size());

        f.callGrid.performItemClick(null, 0, 0);
        Intent dial = next();
        assertEquals(Intent.ACTION_DIAL + " tel:5550101", dial.getAction() + " " + dial.getDataString());

        // Removal empties the stored list and brings back the empty view.
        longPressAndConfirm(f.callGrid);
        assertEquals(0, f.favoriteCalls.size());
        assertEquals(View.VISIBLE, f.emptyView.getVisibility());
    }

    @Test
    public void tallPhotoFitsHeightAndMissingPhotoStoresNothing() {
        SideView_Service a = open();
        FavoriteCallsFragment f = (FavoriteCallsFragment) a.pagerAdapter.getItem(1);
        shadowOf(app).grantPermissions(READ_CONTACTS);
        // A 200x400 photo is scaled by 150/400, which gives 75x150.
        Contacts.photo = png(200, 400);
        pick(a, f);
        assertEquals(75, stored(f, 0).getWidth());
        assertEquals(150, stored(f, 0).getHeight());

        Contacts.photo = null;
        Contacts.number = "5550102";
        pick(a, f);
        // With no photo, an empty string is stored and the tile shows the placeholder drawable.
        assertEquals("", f.favoriteCalls.get(1).image);
        ImageView photo = f.callGrid.getAdapter().getView(1, null, f.callGrid).findViewById(R.id.side_call_photo);
        assertEquals(R.drawable.contact_placeholder, shadowOf(photo.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tablesKeepColumnOrderAcrossReopen() {
        // Opens the database directly and inserts one row into each table. After a close and
        // reopen, the rows read by column position must still start with the id, followed by the
        // inserted fields in order.
        ServiceConnector db = new ServiceConnector(app);
        db.initialize();
        db.connect();
        db.database.execSQL("insert into favapp(packagename) values(?)", new Object[] {"org.sample.notes"});
        db.database.execSQL("insert into favcall(name,number,image) values(?,?,?)", new Object[] {"Ada", "5550101", "AAAA"});
        db.close();
        db.open();
        assertEquals("1 org.sample.notes", row(db, "favapp", 2));
        assertEquals("1 Ada 5550101 AAAA", row(db, "favcall", 4));
    }

    /**
     * Joins the first columns of the first row with spaces. The assert fails if the table is
     * empty.
     */
    static String row(ServiceConnector db, String table, int columns) {
        Cursor cursor = db.database.rawQuery("SELECT * FROM `" + table + "`", null);
        assertTrue(cursor.moveToFirst());
        String row = cursor.getString(0);
        for (int i = 1; i < columns; i++) row += " " + cursor.getString(i);
        return row;
    }

    @Test
    public void quickSettingsToggleOpenAndWrite() {
        SideView_Service a = open();
        FlashlightFragment f = (FlashlightFragment) a.pagerAdapter.getItem(2);
        CameraManager cameras = a.getSystemService(CameraManager.class);
        // Adds camera 0 so the torch has a device to switch.
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        f.torchIcon.performClick();
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        f.torchIcon.performClick();
        assertFalse(shadowOf(cameras).getTorchMode("0"));

        // The toggles must flip whatever state the shadows start in.
        boolean wifi = f.wifiManager.isWifiEnabled(), bluetooth = f.bluetoothAdapter.isEnabled();
        f.wifiIcon.performClick();
        f.bluetoothIcon.performClick();
        assertEquals(!wifi, f.wifiManager.isWifiEnabled());
        assertEquals(!bluetooth, f.bluetoothAdapter.isEnabled());

        View[] icons = {f.airplaneIcon, f.networkIcon, f.settingsIcon, f.developerIcon};
        // Each icon must open the settings screen at the same index.
        String[] screens = {Settings.ACTION_WIRELESS_SETTINGS, Settings.ACTION_DATA_ROAMING_SETTINGS,
                Settings.ACTION_SETTINGS, Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS};
        for (int i = 0; i < icons.length; i++) {
            icons[i].performClick();
            assertEquals(screens[i], next().getAction());
        }

        AppOpsManager ops = app.getSystemService(AppOpsManager.class);
        // With the write-settings op denied, rotation and brightness mode send the user to the
        // grant screen instead of writing.
        shadowOf(ops).setMode(OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), MODE_ERRORED);
        for (View icon : new View[] {f.autoRotationIcon, f.brightnessModeIcon}) {
            icon.performClick();
            assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, next().getAction());
        }
        shadowOf(ops).setMode(OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), MODE_ALLOWED);
        ContentResolver settings = app.getContentResolver();
        // Both settings start at 0, so one click each must turn them to 1.
        putInt(settings, ACCELEROMETER_ROTATION, 0);
        putInt(settings, SCREEN_BRIGHTNESS_MODE, 0);
        f.autoRotationIcon.performClick();
        f.brightnessModeIcon.performClick();
        assertEquals(1, getInt(settings, ACCELEROMETER_ROTATION, -1));
        assertEquals(1, getInt(settings, SCREEN_BRIGHTNESS_MODE, -1));

        // Progress 128 is written unchanged as the brightness value and shown as 50%.
        f.brightnessBar.setProgress(128);
        assertEquals(128, getInt(settings, SCREEN_BRIGHTNESS, -1));
        assertEquals("50%", f.brightnessText.getText().toString());
        // API 23 asks for the grant too, and writes once it is there
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is changed through reflection and restored in the finally block, so later tests
        // see the real level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 23);
        try {
            f.brightnessBar.setProgress(200);
            assertEquals(200, getInt(settings, SCREEN_BRIGHTNESS, -1));
            shadowOf(ops).setMode(OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), MODE_ERRORED);
            f.autoRotationIcon.performClick();
            assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, next().getAction());
            // The denied grant leaves rotation at its earlier value of 1.
            assertEquals(1, getInt(settings, ACCELEROMETER_ROTATION, -1));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }

        // Each volume bar sets its own stream to its progress value.
        f.ringVolumeBar.setProgress(2);
        f.musicVolumeBar.setProgress(3);
        f.alarmVolumeBar.setProgress(4);
        assertEquals(2, f.audioManager.getStreamVolume(AudioManager.STREAM_RING));
        assertEquals(3, f.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(4, f.audioManager.getStreamVolume(AudioManager.STREAM_ALARM));
    }

    @Test
    public void quickSettingsWithoutBluetoothOrCameraGrant() {
        // With no Bluetooth support and the camera denied, the bluetooth click requests
        // permissions.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        shadowOf(app).denyPermissions(CAMERA);
        SideView_Service a = open();
        FlashlightFragment f = (FlashlightFragment) a.pagerAdapter.getItem(2);
        f.bluetoothIcon.performClick();

        // a denial is the answer: the dialog is not brought back
        ShadowActivity.PermissionsRequest ask = shadowOf(a).getLastRequestedPermission();
        f.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[] {-1, 0, 0});
        // The last request is still the same object, so no new request was made.
        assertSame(ask, shadowOf(a).getLastRequestedPermission());
    }
}
