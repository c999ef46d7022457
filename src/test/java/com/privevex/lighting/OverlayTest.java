/*
 * Robolectric tests that build the overlay services, step the main looper by hand and read the
 * results through shadows. Each test commits settings through the shared LightingPreferences
 * editor before the service is created, then reaches the views through static fields on the
 * service classes. Checks cover whether a view is attached to its window, the stroke and corner of
 * the gradient background, the pixels of the corner bitmap, and the icon's layout parameters as
 * touch events and display changes arrive. Every test runs with overlay drawing allowed.
 */
package com.privevex.lighting;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.*;
import android.os.Looper;
import android.view.*;

import app.lighting.listeners.LightingPreferences;

import com.makeramen.roundedimageview.Corner;
import com.privevex.lighting.service.*;

import java.time.Duration;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

/** The edge, corner and floating icon overlays (jobs 7, 9, 11). */
@RunWith(RobolectricTestRunner.class)
public class OverlayTest {

    /**
     * Built on the test application, so values committed here are in place when a service built
     * later in the same test is created.
     */
    LightingPreferences prefs = new LightingPreferences(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() {
        // Runs before each test so overlay drawing is allowed in every case.
        ShadowSettings.setCanDrawOverlays(true);
    }

    /**
     * Moves the main looper clock forward by ms and runs whatever becomes due. idle(0) runs only
     * what is already queued, such as a posted window attach.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Casts the background to GradientDrawable, so any other background type fails the test with a
     * ClassCastException.
     */
    static ShadowGradientDrawable edge(View layout) {
        return shadowOf((GradientDrawable) layout.getBackground());
    }

    @Test
    public void edgeOverlayShowsStoredEdgeUntilDestroyed() {
        // Sets stroke 6, corner 12 and an opaque green colour. commit() writes at once, so the
        // values are stored before create() runs.
        prefs.editor.putInt("STROKE", 6).putInt("CORNER", 12).putString("COLOUR", "#FF00FF00").commit();
        ServiceController<Edge_Service> service = Robolectric.buildService(Edge_Service.class).create();
        // The attach is checked only after the queue has run.
        idle(0);
        View first = Edge_Service.firstEdge;
        assertTrue(first.isAttachedToWindow());
        assertEquals(6, edge(first).getStrokeWidth());
        assertEquals(Color.GREEN, edge(first).getStrokeColor());
        // Index 0 of the radii array is the top-left corner's x radius.
        assertEquals(12f, ((GradientDrawable) first.getBackground()).getCornerRadii()[0], 0f);
        // Destroying the service must detach the view. The detach is checked after idling the
        // queue.
        service.destroy();
        idle(0);
        assertFalse(first.isAttachedToWindow());
    }

    @Test
    public void autoChangeRunsRainbowOnSecondEdge() {
        // Turns on automatic colour change with speed 1000 before the service exists.
        prefs.editor.putBoolean("AUTO_CHANGE", true).putInt("AUTO_SPEED", 1000).commit();
        ShadowChoreographer.setPaused(true); // frames only as the clock moves
        ServiceController<Edge_Service> service = Robolectric.buildService(Edge_Service.class).create();
        // The second edge is asserted visible straight after create, before any idle.
        View second = Edge_Service.secondEdge;
        assertEquals(View.VISIBLE, second.getVisibility());
        int start = edge(second).getStrokeColor();
        idle(300); // first frame: start time
        // A second 300 ms step lets a frame run after the start time was taken, so the colour has
        // moved away from its first value.
        idle(300);
        assertNotEquals(start, edge(second).getStrokeColor());
        // destroyed: the pulse stops
        service.destroy();
        // The colour right after destroy is the baseline. A further 300 ms must leave it
        // unchanged, which shows no frame callback is still changing it.
        int last = edge(second).getStrokeColor();
        idle(300);
        assertEquals(last, edge(second).getStrokeColor());
    }

    /**
     * Native graphics mode makes getPixel report the pixels that were actually drawn into the
     * bitmap.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cornerOverlayColoursOnlyEnabledCorners() {
        // Disables only the top-left corner and sets radius 30. Top-right keeps its default and is
        // expected to be enabled.
        prefs.editor.putBoolean("CORNER_TOP_LEFT", false).putInt("CORNER_RADIUS", 30).commit();
        Robolectric.buildService(Corner_Service.class).create();
        idle(0);
        // A disabled corner gets radius 0 and an enabled one gets the stored radius.
        assertEquals(0f, Corner_Service.cornerView.getCornerRadius(Corner.TOP_LEFT), 0f);
        assertEquals(30f, Corner_Service.cornerView.getCornerRadius(Corner.TOP_RIGHT), 0f);
        // The rounded view is kept hidden, so the corners are judged from the bitmap shown in
        // cornerImage.
        assertNotEquals(View.VISIBLE, Corner_Service.cornerView.getVisibility());
        Bitmap shown = ((BitmapDrawable) Corner_Service.cornerImage.getDrawable()).getBitmap();
        // w and h are the last pixel indexes. The top-left corner and the centre must be
        // transparent, while top-right and bottom-left must be opaque, so only the enabled corners
        // are painted and the middle stays clear.
        int w = shown.getWidth() - 1, h = shown.getHeight() - 1;
        assertEquals(0, Color.alpha(shown.getPixel(0, 0)));
        assertEquals(0, Color.alpha(shown.getPixel(w / 2, h / 2)));
        assertEquals(255, Color.alpha(shown.getPixel(w, 0)));
        assertEquals(255, Color.alpha(shown.getPixel(0, h)));
    }

    /**
     * Sends one event straight to the floating layout. It uses the same value for down time and
     * event time, and meta state 0.
     */
    static void touch(int action, long time, int x, int y) {
        Float_Icon.floatLayout.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0));
    }

    static ServiceController<Float_Icon> floatIcon() {
        // Creates the service, then delivers onStartCommand with flags 0 and start id 1. The queue
        // is idled so the icon window is attached before the test reads it.
        ServiceController<Float_Icon> c = Robolectric.buildService(Float_Icon.class).create().startCommand(0, 1);
        idle(0);
        return c;
    }

    @Test
    public void floatingIconDragTapDisplayChangeAndDestroy() {
        // Saved position x 20, y 100. The icon must start at this position.
        prefs.editor.putInt("FLOAT_X", 20).putInt("FLOAT_Y", 100).commit();
        ServiceController<Float_Icon> service = floatIcon();
        Float_Icon icon = service.get();
        assertTrue(Float_Icon.floatLayout.isAttachedToWindow());
        assertEquals(20, icon.layoutParams.x);
        assertEquals(100, icon.layoutParams.y);

        // Drag from (10,10) to (40,60). The deltas of 30 and 50 are added to the start position,
        // giving x 20+30 = 50 and y 100+50 = 150. The stored y of 150 shows the drag saves the new
        // position.
        touch(MotionEvent.ACTION_DOWN, 0, 10, 10);
        touch(MotionEvent.ACTION_MOVE, 50, 40, 60);
        touch(MotionEvent.ACTION_UP, 100, 40, 60);
        assertEquals(50, icon.layoutParams.x);
        assertEquals(150, prefs.getFloatY());
        // A drag that moved is not treated as a tap, so no activity starts.
        assertNull(shadowOf(icon).getNextStartedActivity());

        // A down and an up 50 ms apart at the same point count as a tap. The tap opens the side
        // panel with FLAG_ACTIVITY_NEW_TASK, which Android requires when starting an activity from
        // a service context.
        touch(MotionEvent.ACTION_DOWN, 1000, 30, 30);
        touch(MotionEvent.ACTION_UP, 1050, 30, 30);
        Intent panel = shadowOf(icon).getNextStartedActivity();
        assertEquals(SideView_Service.class.getName(), panel.getComponent().getClassName());
        assertNotEquals(0, panel.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

        prefs.editor.putInt("FLOAT_Y", 524).commit();
        // On the large portrait display the icon width becomes 130, and the stored y of 524 fits
        // on screen, so it is kept.
        ShadowDisplayManager.changeDisplay(Display.DEFAULT_DISPLAY, "w1080dp-h1920dp");
        idle(0);
        assertEquals(130, icon.layoutParams.width);
        assertEquals(524, icon.layoutParams.y);
        // turned: the icon is kept inside the new screen
        ShadowDisplayManager.changeDisplay(Display.DEFAULT_DISPLAY, "w720dp-h360dp");
        idle(0);
        // On the short landscape display y is clamped to screenHeight minus the icon height, and
        // the clamped value is written back to preferences.
        assertEquals(icon.screenHeight - icon.layoutParams.height, icon.layoutParams.y);
        assertEquals(icon.layoutParams.y, prefs.getFloatY());
        service.destroy();
        idle(0);
        assertFalse(Float_Icon.floatLayout.isAttachedToWindow());
    }

    @Test
    public void dragIsClampedToScreenAndZeroYSitsBelowStatusBar() {
        Float_Icon icon = floatIcon().get();
        // With no saved position, y starts at the status bar height, so a y of 0 places the icon
        // just below the status bar.
        assertTrue(icon.statusBarHeight > 0);
        assertEquals(icon.statusBarHeight, icon.layoutParams.y);
        touch(MotionEvent.ACTION_DOWN, 0, 10, 10);
        // Dragging far past the top-left clamps x to 0 and y to the status bar height rather than
        // to 0.
        touch(MotionEvent.ACTION_MOVE, 50, -5000, -5000);
        assertEquals(0, icon.layoutParams.x);
        assertEquals(icon.statusBarHeight, icon.layoutParams.y);
        // Dragging far past the bottom-right clamps the icon to screen size minus icon size.
        // Reading x from preferences shows that a move event also saves the position.
        touch(MotionEvent.ACTION_MOVE, 100, 5000, 5000);
        assertEquals(icon.screenWidth - icon.layoutParams.width, prefs.getFloatX());
        assertEquals(icon.screenHeight - icon.layoutParams.height, icon.layoutParams.y);
    }
}
