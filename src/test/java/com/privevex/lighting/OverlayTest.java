package com.privevex.lighting;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;

import app.lighting.listeners.LightingPreferences;

import com.makeramen.roundedimageview.Corner;
import com.privevex.lighting.service.Corner_Service;
import com.privevex.lighting.service.Edge_Service;
import com.privevex.lighting.service.Float_Icon;
import com.privevex.lighting.service.SideView_Service;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDisplayManager;
import org.robolectric.shadows.ShadowSettings;

/** The edge, corner and floating icon overlays (jobs 7, 9, 11). */
@RunWith(RobolectricTestRunner.class)
public class OverlayTest {

    LightingPreferences prefs;

    @Before
    public void setUp() {
        ShadowSettings.setCanDrawOverlays(true);
        prefs = new LightingPreferences(RuntimeEnvironment.getApplication());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int stroke(View edge) {
        return shadowOf((GradientDrawable) edge.getBackground()).getStrokeColor();
    }

    @Test
    public void edgeOverlayShowsStoredEdgeUntilDestroyed() {
        prefs.editor.putInt("STROKE", 6).putInt("CORNER", 12).putString("COLOUR", "#FF00FF00").commit();
        ServiceController<Edge_Service> service = Robolectric.buildService(Edge_Service.class).create();
        idle();
        View edge = Edge_Service.firstEdge;
        assertTrue(edge.isAttachedToWindow());
        assertEquals(View.GONE, Edge_Service.secondEdge.getVisibility());
        assertEquals(6, shadowOf((GradientDrawable) edge.getBackground()).getStrokeWidth());
        assertEquals(Color.GREEN, stroke(edge));
        assertEquals(12f, ((GradientDrawable) edge.getBackground()).getCornerRadii()[0], 0f);
        service.destroy();
        idle();
        assertFalse(edge.isAttachedToWindow());
    }

    @Test
    public void autoChangeRunsRainbowOnSecondEdge() {
        prefs.editor.putBoolean("AUTO_CHANGE", true).putInt("AUTO_SPEED", 1000).commit();
        ShadowChoreographer.setPaused(true); // frames only as the clock moves
        Robolectric.buildService(Edge_Service.class).create();
        idle();
        View edge = Edge_Service.secondEdge;
        assertEquals(View.VISIBLE, edge.getVisibility());
        assertEquals(View.GONE, Edge_Service.firstEdge.getVisibility());
        int first = stroke(edge);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // first frame: start time
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertNotEquals(first, stroke(edge));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cornerOverlayColoursOnlyEnabledCorners() {
        prefs.editor.putBoolean("CORNER_TOP_LEFT", false).putInt("CORNER_RADIUS", 30).commit();
        Robolectric.buildService(Corner_Service.class).create();
        idle();
        assertEquals(0f, Corner_Service.cornerView.getCornerRadius(Corner.TOP_LEFT), 0f);
        assertEquals(30f, Corner_Service.cornerView.getCornerRadius(Corner.TOP_RIGHT), 0f);
        assertNotEquals(View.VISIBLE, Corner_Service.cornerView.getVisibility());
        Bitmap corners = ((BitmapDrawable) Corner_Service.cornerImage.getDrawable()).getBitmap();
        int w = corners.getWidth(), h = corners.getHeight();
        assertEquals(0, Color.alpha(corners.getPixel(0, 0)));
        assertEquals(0, Color.alpha(corners.getPixel(w / 2, h / 2)));
        assertEquals(255, Color.alpha(corners.getPixel(w - 1, 0)));
        assertEquals(255, Color.alpha(corners.getPixel(0, h - 1)));
    }

    static void touch(Float_Icon icon, int action, long time, int x, int y) {
        Float_Icon.floatLayout.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0));
    }

    ServiceController<Float_Icon> floatIcon() {
        ServiceController<Float_Icon> c = Robolectric.buildService(Float_Icon.class).create().startCommand(0, 1);
        idle();
        return c;
    }

    @Test
    public void floatingIconDragTapDisplayChangeAndDestroy() {
        prefs.editor.putInt("FLOAT_X", 20).putInt("FLOAT_Y", 100).commit();
        ServiceController<Float_Icon> service = floatIcon();
        Float_Icon icon = service.get();
        assertTrue(Float_Icon.floatLayout.isAttachedToWindow());
        assertEquals(20, icon.layoutParams.x);
        assertEquals(100, icon.layoutParams.y);

        touch(icon, MotionEvent.ACTION_DOWN, 0, 10, 10);
        touch(icon, MotionEvent.ACTION_MOVE, 50, 40, 60);
        touch(icon, MotionEvent.ACTION_UP, 100, 40, 60);
        assertEquals(50, icon.layoutParams.x);
        assertEquals(150, icon.layoutParams.y);
        assertEquals(50, prefs.getFloatX());
        assertEquals(150, prefs.getFloatY());
        assertNull(shadowOf(icon).getNextStartedActivity());

        touch(icon, MotionEvent.ACTION_DOWN, 1000, 30, 30);
        touch(icon, MotionEvent.ACTION_UP, 1050, 30, 30);
        Intent panel = shadowOf(icon).getNextStartedActivity();
        assertEquals(SideView_Service.class.getName(), panel.getComponent().getClassName());
        assertTrue((panel.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        ShadowDisplayManager.changeDisplay(Display.DEFAULT_DISPLAY, "w1080dp-h1920dp");
        idle();
        assertEquals(130, icon.layoutParams.width);
        service.destroy();
        idle();
        assertFalse(Float_Icon.floatLayout.isAttachedToWindow());
    }

    @Test
    public void dragIsClampedToScreenAndZeroYSitsBelowStatusBar() {
        Float_Icon icon = floatIcon().get();
        assertTrue(icon.statusBarHeight > 0);
        assertEquals(icon.statusBarHeight, icon.layoutParams.y);
        touch(icon, MotionEvent.ACTION_DOWN, 0, 10, 10);
        touch(icon, MotionEvent.ACTION_MOVE, 50, -5000, -5000);
        assertEquals(0, icon.layoutParams.x);
        assertEquals(icon.statusBarHeight, icon.layoutParams.y);
        touch(icon, MotionEvent.ACTION_MOVE, 100, 5000, 5000);
        assertEquals(icon.screenWidth - icon.layoutParams.width, prefs.getFloatX());
        assertEquals(icon.screenHeight - icon.layoutParams.height, icon.layoutParams.y);
    }
}
