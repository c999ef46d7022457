/*
 * Shows a full-screen, non-touchable, translucent overlay that outlines the screen edge with a
 * stroked, rounded border taken from LightingPreferences. onCreate inflates overlay_edge, sizes
 * the window from the display and system bar heights, adds it to the WindowManager and then picks
 * one of two edge layouts. With the AUTO_CHANGE preference on, it shows the second layout and
 * starts a repeating ValueAnimator that feeds PulseUpdateListener. With it off, it shows the first
 * layout, which updateEdgeColors styles once. The preferences and both layouts are static, so
 * updateEdgeColors can be called from outside the service once onCreate has run; onDestroy stops
 * the animator and removes the overlay.
 */
package com.privevex.lighting.service;

import app.lighting.listeners.LightingPreferences;

import android.animation.ValueAnimator;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.IBinder;
import android.preference.Preference;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privevex.lighting.R;

import handlers.PulseUpdateListener;

public class Edge_Service extends Service implements Preference.OnPreferenceChangeListener {

    //PREFERENCES
    public static LightingPreferences prefs;

    //EDGE
    public View rootView;

    /**
     * Static so that the static updateEdgeColors and code outside the service can reach them;
     * after onCreate only one of the two is visible.
     */
    public static LinearLayout firstEdge;
    public static LinearLayout secondEdge;

    //SCREEN DIMENSIONS
    public int screenWidth;
    public int screenHeight;

    public int reserved;

    // The rainbow pulse while AUTO_CHANGE is on; onDestroy cancels it.
    public ValueAnimator pulseAnimator;

    public void onCreate() {
        super.onCreate();
        //CREATE PREFERENCES
        prefs = new LightingPreferences(this);

        //GET SCREEN DIMENSIONS
        screenWidth = this.getResources().getDisplayMetrics().widthPixels;
        screenHeight = this.getResources().getDisplayMetrics().heightPixels;

        //INFLATE VIEW
        LayoutInflater inflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the root's layout attributes from the XML are not applied;
        // the window params below size it.
        rootView = inflater.inflate(R.layout.overlay_edge, null);

        //FIND
        firstEdge = rootView.findViewById(R.id.edgeLayout);
        secondEdge = rootView.findViewById(R.id.edgeLayoutSecond);

        //SET TYPE
        int LAYOUT_FLAG;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // TYPE_APPLICATION_OVERLAY is required from Android 8.0 (API 26) on; older releases
            // use TYPE_PHONE.
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_PHONE;
        }

        //ADD LAYOUT TO WINDOW MANAGER
        final WindowManager windowManager = (WindowManager)this.getSystemService(Context.WINDOW_SERVICE);
        // The touch and focus flags let all input pass through to the apps beneath, and
        // FLAG_LAYOUT_NO_LIMITS lets the enlarged window reach past the screen edges.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                LAYOUT_FLAG,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, PixelFormat.TRANSLUCENT);

        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        //GET STATUS AND NAVIGATION BAR HEIGHTS
        Context context=this.getApplicationContext();
        // Stays -1 when no status_bar_height dimension exists, since getIdentifier then returns 0.
        int statusBarHeight = -1;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight =  context.getResources().getDimensionPixelSize(resourceId);
        }
        Resources resources = getApplicationContext().getResources();
        int resourceId2 = resources.getIdentifier("navigation_bar_height","dimen", "android");
        int navigationBarHeight = resources.getDimensionPixelSize(resourceId2);

        //ENLARGE OVERLAY BY THE BAR HEIGHTS WHEN THE SCREEN HEIGHT DOES NOT END IN 0
        if (!(""+screenHeight).endsWith("0")) {

            // For example, with a 2201 px screen height and a 126 px navigation bar, the portrait
            // window becomes 126*2+2201 = 2453 px tall; a height such as 2340 skips this block.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                params.width = LinearLayout.LayoutParams.MATCH_PARENT;
                params.height = navigationBarHeight * 2 + screenHeight;
            } else {
                // In landscape the width also grows: 2400 + 2*63 + 2*126 = 2778 px for a 63 px
                // status bar and a 126 px navigation bar.
                params.width = statusBarHeight*2+screenWidth + navigationBarHeight * 2;
                params.height = navigationBarHeight *2+screenHeight;
            }
            // Shifts both edge layouts down by one navigation bar height inside the enlarged
            // window.
            rl.setMargins(0, navigationBarHeight, 0, 0);
        }

        // Both layouts share one params object, so they get the same size and margin.
        firstEdge.setLayoutParams(rl);
        secondEdge.setLayoutParams(rl);

        windowManager.addView(rootView, params);
        //SET BACKGROUND COLOUR AND CORNER RADIUS
        if (prefs.prefs.getBoolean("AUTO_CHANGE",false)) {
            // AUTO_CHANGE is read directly from the underlying shared preferences and defaults to
            // false; this branch does not call updateEdgeColors.
            startPulseAnimation();
            secondEdge.setVisibility(View.VISIBLE);
            firstEdge.setVisibility(View.GONE);
        } else {
            // The colours are set before the first layout is made visible.
            updateEdgeColors();
            firstEdge.setVisibility(View.VISIBLE);
            secondEdge.setVisibility(View.GONE);
        }
    }

    /**
     * Restyles whichever edge layouts exist with the current stroke width, colour and corner
     * radius, giving both the same values, so it can be called again to repaint after a preference
     * changes. It needs prefs, set by onCreate. Each background must resolve through getCurrent to
     * a GradientDrawable, or the cast throws ClassCastException.
     */
    public static void updateEdgeColors() {
        if (firstEdge != null) {
            GradientDrawable gradientDrawable = (GradientDrawable) firstEdge.getBackground().getCurrent();
            // Color.parseColor throws IllegalArgumentException on a colour string it cannot parse.
            gradientDrawable.setStroke(prefs.getStroke(), Color.parseColor(prefs.getColour()));
            float corner = prefs.getCorner();
            // setCornerRadii takes an x and a y radius for each of the four corners, eight floats
            // in all, so a corner of 24 gives 24 in both directions on every corner.
            gradientDrawable.setCornerRadii(new float[]{corner, corner, corner, corner,
                    corner, corner, corner, corner});
        }
        if (secondEdge != null) {
            GradientDrawable gradientDrawable = (GradientDrawable) secondEdge.getBackground().getCurrent();
            gradientDrawable.setStroke(prefs.getStroke(), Color.parseColor(prefs.getColour()));
            float corner = prefs.getCorner();
            gradientDrawable.setCornerRadii(new float[]{corner, corner, corner, corner,
                    corner, corner, corner, corner});
        }
    }


    /**
     * One 0-to-1 sweep every getAutoSpeed() milliseconds, repeated until onDestroy. For example,
     * 3000 gives a cycle every 3 s. A negative duration makes setDuration throw.
     */
    public void startPulseAnimation() {
        // Kept in a field so onDestroy can cancel it.
        pulseAnimator = ValueAnimator.ofFloat(0f, 1f);
        pulseAnimator.setDuration(prefs.getAutoSpeed());
        // Each frame of the sweep goes to PulseUpdateListener, which receives this service and the
        // float array.
        pulseAnimator.addUpdateListener(new PulseUpdateListener(this, new float[]{0f, 1f, 1f}));
        // With the default RESTART repeat mode, every cycle starts again from 0 rather than
        // running back down.
        pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
        pulseAnimator.start();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound, only started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // START_STICKY asks the system to recreate the service after it is killed; onCreate then
        // rebuilds the overlay.
        return Service.START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling first stops further update callbacks before the views they touch are removed
        // from the window.
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
        }
        if (rootView != null) {
            WindowManager windowManager = (WindowManager)getSystemService(WINDOW_SERVICE);
            windowManager.removeView(rootView);
        }
    }

    @Override
    public boolean onPreferenceChange(@NonNull Preference preference, Object newValue) {
        // If this is registered on a Preference, returning false makes the framework reject every
        // new value.
        return false;
    }

}
