/*
 * Robolectric tests of the lighting menu and its edge, corner and sidebar screens: which screen
 * each menu button opens, which overlay services start, that only one lighting mode is on at a
 * time, and that toggles, seek bars, corner choices, colours and the floating icon are stored in
 * LightingPreferences and shown again. Helpers open screens, move seek bars the way a finished
 * drag does, switch rows on through the overlay permission and drive the colour dialog.
 */
package com.privevex.lighting;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.*;

import app.lighting.listeners.LightingPreferences;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.privevex.lighting.service.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

/** The lighting menu and the edge, corner and sidebar settings (jobs 5, 6, 8, 10). */
@RunWith(RobolectricTestRunner.class)
public class LightingTest {

    /**
     * Robolectric gives each test a fresh application, so prefs starts empty every time and reads
     * the same store the screens write.
     */
    Application app = RuntimeEnvironment.getApplication();
    LightingPreferences prefs = new LightingPreferences(app);

    @Before
    public void setUp() {
        // The sidebar reaches StartActivity's static settings, which its onCreate assigns.
        open(StartActivity.class);
        // Drops services started while StartActivity opened, so each test sees only the services
        // it starts itself.
        shadowOf(app).clearStartedServices();
    }

    static <T extends Activity> T open(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    static String cls(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /**
     * Drawables from getDrawable are separate objects, so their shared constant state is compared
     * to tell which resource the view shows.
     */
    void assertImage(int drawableId, Activity activity, int viewId) {
        ImageView view = activity.findViewById(viewId);
        assertSame(app.getDrawable(drawableId).getConstantState(), view.getDrawable().getConstantState());
    }

    static SeekBar seek(Activity activity, int id, int progress) {
        SeekBar bar = activity.findViewById(id);
        bar.setProgress(progress);
        // setProgress alone stores nothing, as cornerToggleCornersAndRadius shows; calling
        // onStopTrackingTouch does what the end of a drag does and makes the screen save the
        // value.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        return bar;
    }

    /** Clicks the on/off row without, then with the overlay permission. */
    static void toggle(Activity activity, int rowId) {
        ShadowSettings.setCanDrawOverlays(false);
        activity.findViewById(rowId).performClick();
        // Without the permission the click opens the overlay permission settings instead of
        // switching the mode on.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).getNextStartedActivity().getAction());
        ShadowSettings.setCanDrawOverlays(true);
        activity.findViewById(rowId).performClick();
    }

    /** The colour dialog opens on the stored colour; OK stores the picked one and shows it. */
    static String pickBlue(Activity activity, int rowId, String stored) {
        activity.findViewById(rowId).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ColorPicker picker = dialog.findViewById(R.id.cp2);
        assertEquals(Color.parseColor(stored), picker.getOldCenterColor());
        picker.setColor(Color.BLUE);
        dialog.findViewById(R.id.cpcOK).performClick();
        assertFalse(dialog.isShowing());
        // Eight hex digits with alpha, so Color.BLUE reads "#FF0000FF"; the screen's colour label
        // must show this text.
        String colour = String.format("#%08X", picker.getColor());
        assertEquals(colour, ((TextView) activity.findViewById(R.id.colorNameText)).getText().toString());
        assertEquals(tint(colour), ((ImageView) activity.findViewById(R.id.colourimage2)).getColorFilter());
        return colour;
    }

    /**
     * The tint the screens are expected to apply: the colour drawn over the image with SRC_ATOP.
     */
    static ColorFilter tint(String colour) {
        return new PorterDuffColorFilter(Color.parseColor(colour), PorterDuff.Mode.SRC_ATOP);
    }

    @Test
    public void menuButtonsOpenTheirScreens() {
        StartActivity menu = open(StartActivity.class);
        // Buttons and screens pair by index: startButton opens EdgeActivity, moreApps
        // CornerActivity and rateLayout SidebarActivity.
        int[] buttons = {R.id.startButton, R.id.moreApps, R.id.rateLayout};
        Class<?>[] screens = {EdgeActivity.class, CornerActivity.class, SidebarActivity.class};
        for (int i = 0; i < 3; i++) {
            menu.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), cls(shadowOf(menu).getNextStartedActivity()));
        }
        // after back on the edge screen the splash stays hidden
        EdgeActivity.backPressed = true;
        // backPressed is static, so the finally block clears it even when the check fails, keeping
        // it out of later tests.
        try {
            assertEquals(View.GONE, open(StartActivity.class).splashLayout.getVisibility());
        } finally {
            EdgeActivity.backPressed = false;
        }
    }

    @Test
    public void syncServicesStartsExactlyTheEnabledOnes() {
        // Corner is left unset, so only the edge and floating icon services may start, in that
        // order, with nothing after them.
        prefs.setEdgeOn(true);
        prefs.setSidebarOn(true);
        StartActivity.syncServices(app);
        assertEquals(Edge_Service.class.getName(), cls(shadowOf(app).getNextStartedService()));
        assertEquals(Float_Icon.class.getName(), cls(shadowOf(app).getNextStartedService()));
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void lightingModesAreMutuallyExclusive() {
        // With the permission granted each click turns its own mode on and, as the asserts show,
        // the other modes off.
        ShadowSettings.setCanDrawOverlays(true);
        open(EdgeActivity.class).findViewById(R.id.styleRowCorner).performClick();
        open(CornerActivity.class).findViewById(R.id.styleRowCorner).performClick();
        assertFalse(prefs.isEdgeOn());
        open(SidebarActivity.class).findViewById(R.id.parentauto).performClick();
        assertFalse(prefs.isCornerOn());
        open(EdgeActivity.class).findViewById(R.id.styleRowCorner).performClick();
        assertFalse(prefs.isSidebarOn());
        assertTrue(prefs.isEdgeOn());

        // the same when a mode is switched on by granting the overlay permission
        Class<?>[] screens = {EdgeActivity.class, CornerActivity.class, SidebarActivity.class};
        int[] rows = {R.id.styleRowCorner, R.id.styleRowCorner, R.id.parentauto};
        for (int i = 0; i < 3; i++) {
            prefs.setEdgeOn(true);
            prefs.setCornerOn(true);
            prefs.setSidebarOn(true);
            // Each pass starts with all three modes on and denies the permission, so the click
            // asks for it with startActivityForResult; RESULT_OK after granting must leave only
            // this screen's mode on, e.g. pass 1 (CornerActivity) expects edge off, corner on,
            // sidebar off.
            Activity screen = open((Class<? extends Activity>) screens[i]);
            ShadowSettings.setCanDrawOverlays(false);
            screen.findViewById(rows[i]).performClick();
            Intent ask = shadowOf(screen).getNextStartedActivityForResult().intent;
            ShadowSettings.setCanDrawOverlays(true);
            shadowOf(screen).receiveResult(ask, Activity.RESULT_OK, null);
            assertArrayEquals(new boolean[] {i == 0, i == 1, i == 2},
                    new boolean[] {prefs.isEdgeOn(), prefs.isCornerOn(), prefs.isSidebarOn()});
        }
    }

    @Test
    public void edgeToggleAndSettingsAreStoredAndShown() {
        EdgeActivity edge = open(EdgeActivity.class);
        toggle(edge, R.id.styleRowCorner);
        assertTrue(prefs.isEdgeOn());
        assertImage(R.drawable.done_green, edge, R.id.toggleIcon);
        // Moves the three bars and clicks the delay row, then reopens the screen to check that
        // everything was stored and is shown again.
        seek(edge, R.id.handlerBar2, 7);
        seek(edge, R.id.handlerBar, 15);
        seek(edge, R.id.handlerBarWidth, 3500);
        edge.findViewById(R.id.delayRowEdge).performClick();

        EdgeActivity again = open(EdgeActivity.class);
        assertEquals(7, ((SeekBar) again.findViewById(R.id.handlerBar2)).getProgress());
        assertEquals(15, ((SeekBar) again.findViewById(R.id.handlerBar)).getProgress());
        assertEquals(3500, ((SeekBar) again.findViewById(R.id.handlerBarWidth)).getProgress());
        // With 3500 on handlerBarWidth the delay label reads "3 sec", and the delay row click left
        // auto-change checked.
        assertEquals("3 sec", ((TextView) again.findViewById(R.id.valueDelay)).getText().toString());
        assertImage(R.drawable.checkbox_checked, again, R.id.autoChangeIcon);
        // A click on the width row then shows the auto-change switch as off.
        again.findViewById(R.id.widthRowEdge).performClick();
        assertImage(R.drawable.switch_off, again, R.id.toggleAutoChange);
    }

    @Test
    public void edgeColourDialogRecoloursOverlay() {
        ShadowSettings.setCanDrawOverlays(true);
        prefs.editor.putString("COLOUR", "#FF00FF00").commit();
        // Creating the service first gives Edge_Service.firstEdge a view, so the pick can be
        // checked on the overlay as well as in prefs.
        Robolectric.buildService(Edge_Service.class).create();
        String colour = pickBlue(open(EdgeActivity.class), R.id.layoutEdgeColor, "#FF00FF00");
        assertEquals(colour, prefs.getColour());
        GradientDrawable edge = (GradientDrawable) Edge_Service.firstEdge.getBackground();
        assertEquals(Color.parseColor(colour), shadowOf(edge).getStrokeColor());
    }

    @Test
    public void cornerToggleCornersAndRadius() {
        CornerActivity corner = open(CornerActivity.class);
        toggle(corner, R.id.styleRowCorner);
        assertTrue(prefs.isCornerOn());
        assertImage(R.drawable.done_green, corner, R.id.imagePrev);
        // Rows, icons and keys pair by index; each click turns that corner off, stores false under
        // its key and shows plus_icon, and a second click on the first row shows done_green again.
        int[] rows = {R.id.widthRowCorner, R.id.blurRowCorner, R.id.opacityRowCorner, R.id.colorRowCorner};
        int[] icons = {R.id.upRight2, R.id.upLeft2, R.id.downLeft1, R.id.downRight2};
        String[] keys = {"CORNER_TOP_LEFT", "CORNER_TOP_RIGHT", "CORNER_BOTTOM_LEFT", "CORNER_BOTTOM_RIGHT"};
        for (int i = 0; i < 4; i++) {
            corner.findViewById(rows[i]).performClick();
            assertFalse(prefs.prefs.getBoolean(keys[i], true));
            assertImage(R.drawable.plus_icon, corner, icons[i]);
        }
        corner.findViewById(rows[0]).performClick();
        assertImage(R.drawable.done_green, corner, icons[0]);

        ((SeekBar) corner.findViewById(R.id.handlerBar)).setProgress(40);
        // Setting progress directly stores no radius; only the stop-of-drag call in seek stores
        // 40.
        assertFalse(prefs.prefs.contains("CORNER_RADIUS"));
        seek(corner, R.id.handlerBar, 40);
        assertEquals(40, prefs.getCornerRadius());
    }

    @Test
    public void cornerColourDialogTintsOverlay() {
        ShadowSettings.setCanDrawOverlays(true);
        Robolectric.buildService(Corner_Service.class).create();
        // Runs the work the service posted to the main looper before the colour dialog is used.
        shadowOf(Looper.getMainLooper()).idle();
        // With no corner colour stored the dialog must start on opaque black.
        String colour = pickBlue(open(CornerActivity.class), R.id.preLayout2, "#FF000000");
        assertEquals(colour, prefs.getCornerColour());
        assertEquals(tint(colour), Corner_Service.cornerImage.getColorFilter());
    }

    @Test
    public void sidebarToggleAndIconChoice() {
        SidebarActivity sidebar = open(SidebarActivity.class);
        toggle(sidebar, R.id.parentauto);
        assertTrue(prefs.isSidebarOn());
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(Float_Icon.class.getName(), cls(started));
        assertImage(R.drawable.icon_s_off, sidebar, R.id.imageView1);

        // Runs Float_Icon with the very intent the toggle started, so the grid click below can be
        // checked on its iconView.
        Robolectric.buildService(Float_Icon.class, started).create().startCommand(0, 1);
        ((GridView) sidebar.findViewById(R.id.gridView)).performItemClick(null, 2, 2);
        // Grid position 2 picks icon_12, which is stored under FLOAT_ICON and shown on the
        // floating icon at once.
        assertEquals(R.drawable.icon_12, prefs.prefs.getInt("FLOAT_ICON", 0));
        assertSame(app.getDrawable(R.drawable.icon_12).getConstantState(),
                Float_Icon.iconView.getDrawable().getConstantState());
    }
}
