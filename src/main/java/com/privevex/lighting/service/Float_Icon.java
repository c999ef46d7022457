/*
 * Shows a small floating icon as an overlay window anchored at the top left. Its size follows the
 * screen width and its position comes from the stored float coordinates. onStartCommand reads the
 * display metrics and status bar height and registers a display listener. It then inflates
 * float_layout, computes the window params through updateLayoutParams, adds the window, sets the
 * static running flag and attaches the surface and touch listeners. Handler classes work on the
 * public fields and call instance steps through the static wrappers; refreshLayout reapplies the
 * params and hideIcon removes the window, both only while running is true.
 */
package com.privevex.lighting.service;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.privevex.lighting.R;

import app.lighting.listeners.LightingPreferences;

import handlers.DisplayChangeListener;
import handlers.FloatTouchListener;
import handlers.FloatClickListener;

public class Float_Icon extends Service implements TextureView.SurfaceTextureListener {

    public static final String logTag = "Float_Icon";

    /**
     * Static so other classes can tell whether the icon window is attached; set after addView and
     * cleared by hideIcon.
     */
    public static boolean running = false;

    /**
     * Multiplier applied to the window size and to the texture view's drawn size; 1.0 keeps the
     * base size.
     */
    public float scale = 1.0f;
    public float iconWidth;
    public float iconHeight;
    public int statusBarHeight;
    public int screenHeight;
    public int screenWidth;

    public LayoutInflater inflater;
    public static RelativeLayout floatLayout;
    public TextureView textureView;
    public static ImageView iconView;
    public WindowManager windowManager;
    public DisplayManager displayManager;
    public Display display;
    public DisplayMetrics metrics = new DisplayMetrics();

    public GestureDetector gestureDetector;
    public WindowManager.LayoutParams layoutParams;
    public boolean unused = false;

    /**
     * Rebuilt by updateLayoutParams as the screen area below the status bar.
     */
    public Rect bounds = new Rect();

    public static LightingPreferences prefs;

    /**
     * Holds this service; registered in onStartCommand and unregistered in hideIcon.
     */
    public final DisplayManager.DisplayListener displayListener = new DisplayChangeListener(this);

    //TOUCH LISTENER
    public final View.OnTouchListener touchListener = new FloatTouchListener(this);

    /**
     * Reads the current display size into metrics, screenWidth and screenHeight. The display field
     * must already have been set by onStartCommand, and the result is always true.
     */
    public static boolean refreshMetrics(Float_Icon float_icon) {
        Display display = float_icon.display;
        display.getMetrics(float_icon.metrics);
        float_icon.screenWidth = float_icon.metrics.widthPixels;
        float_icon.screenHeight = float_icon.metrics.heightPixels;
        return true;
    }

    //STATIC HELPERS
    public static int clampPosition(Float_Icon float_icon, int lowerBound, int upperBound, int i) {
        return float_icon.clamp(lowerBound, upperBound, i);
    }

    /**
     * These static wrappers let classes holding a Float_Icon reference call its instance methods;
     * each only delegates.
     */
    public static void applyLayoutParams(Float_Icon float_icon) {
        float_icon.updateLayoutParams();
    }

    public static void relayout(Float_Icon float_icon) {
        float_icon.refreshLayout();
    }

    public static void removeIcon(Float_Icon float_icon) {
        float_icon.hideIcon();
    }

    public static GestureDetector getGestureDetector(Float_Icon float_icon) {
        return float_icon.gestureDetector;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported: any bind request that reaches here throws
        // NullPointerException.
        throw new NullPointerException();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(logTag, "onStartCommand");

        //CREATE PREFERENCES
        prefs = new LightingPreferences(this);

        windowManager = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
        displayManager = (DisplayManager)getSystemService(Context.DISPLAY_SERVICE);
        display = windowManager.getDefaultDisplay();

        Resources resources = getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // Falls back to 0 when no status_bar_height dimension exists, so the icon is then placed
        // at the very top.
        statusBarHeight = resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;

        //GET DISPLAY METRICS AND LISTEN FOR DISPLAY CHANGES
        display.getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        // A null handler delivers display change callbacks on the calling thread's looper, here
        // the main thread.
        displayManager.registerDisplayListener(displayListener, null);

        //START LAYOUT INFLATER
        inflater = LayoutInflater.from(this);

        //START FLOATING VIEW
        floatLayout = (RelativeLayout)inflater.inflate(R.layout.float_layout, null);
        textureView = floatLayout.findViewById(R.id.textureView);
        iconView  = floatLayout.findViewById(R.id.imageIcon);

        if (iconView != null) {
            // The stored FLOAT_ICON value is used as a drawable resource id, with the float_icon
            // drawable as the default when it is unset.
            iconView.setImageResource(prefs.prefs.getInt("FLOAT_ICON",R.drawable.float_icon));
        }

        //LISTEN FOR TOUCH FOR GESTURES
        gestureDetector = new GestureDetector(this, new SingleTapListener());

        //SET TYPE
        int LAYOUT_FLAG;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_PHONE;
        }

        // The one-argument constructor gives MATCH_PARENT width and height; updateLayoutParams
        // replaces them before the window is added.
        layoutParams = new WindowManager.LayoutParams(LAYOUT_FLAG);
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.alpha = 1.0f;
        // TOP|LEFT gravity makes x and y plain pixel offsets from the screen's top-left corner.
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;

        //SET ONCLICK LISTENER
        floatLayout.setOnClickListener(new FloatClickListener(Float_Icon.this));

        //UPDATE FLOAT ICON LAYOUT PARAMS
        updateLayoutParams();

        //ADD FLOAT ICON
        windowManager.addView(floatLayout, layoutParams);

        // Set only after addView succeeds, so hideIcon and refreshLayout act only on an attached
        // window.
        running = true;

        textureView.setSurfaceTextureListener(this);

        floatLayout.setOnTouchListener(touchListener);

        return Service.START_STICKY;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onTaskRemoved(Intent rootIntent) {
        // When the app's task is removed, the service stops itself, which runs onDestroy and
        // hideIcon. An alarm then restarts it about 100 ms later through a one-shot PendingIntent
        // with request code 1. ELAPSED_REALTIME does not wake a sleeping device, so the restart
        // waits for it to wake.
        Intent restartServiceIntent = new Intent(getApplicationContext(), Float_Icon.class);
        stopSelf();
        restartServiceIntent.setPackage(getPackageName());
        AlarmManager alarmService = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        PendingIntent restartServicePendingIntent = PendingIntent.getService(getApplicationContext(), 1, restartServiceIntent, PendingIntent.FLAG_ONE_SHOT);
        alarmService.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + 100, restartServicePendingIntent);
    }

    /**
     * Limits i to the range: clamp(0, 100, 150) gives 100 and clamp(0, 100, -5) gives 0. If
     * lowerBound exceeds upperBound, values below lowerBound return lowerBound and all others
     * return upperBound.
     */
    public final int clamp(int lowerBound, int upperBound, int i) {
        return i < lowerBound ? lowerBound : i > upperBound ? upperBound : i;
    }

    /**
     * The running guard means a second call, such as onDestroy after the icon was already hidden,
     * neither unregisters nor removes the view again.
     */
    public final void hideIcon() {
        if (running) {
            running = false;
            displayManager.unregisterDisplayListener(displayListener);
            windowManager.removeView(floatLayout);
        }
    }

    /**
     * Reads screenWidth and screenHeight as they stand, so new display metrics must be loaded
     * first through refreshMetrics.
     */
    public final void refreshLayout() {
        if (running) {
            updateLayoutParams();
            windowManager.updateViewLayout(floatLayout, layoutParams);
        }
    }

    public final void updateLayoutParams() {
        // Integer division runs before the widening to float. The icon is square, 130/1080 of the
        // screen width: 1080 gives 130, 1440 gives 173.
        iconWidth = screenWidth * 130 /1080;
        iconHeight = screenWidth  * 130 /1080;
        bounds = new Rect(0, statusBarHeight, screenWidth, screenHeight);

        layoutParams.x = prefs.getFloatX();
        // A stored Y of 0 places the icon just below the status bar, for example at y = 63 with a
        // 63 px status bar; any other value is used as it is.
        if (prefs.getFloatY() == 0) {
            layoutParams.y = statusBarHeight+prefs.getFloatY();
        } else {
            layoutParams.y = prefs.getFloatY();
        }
        // The window takes the scaled size, while the texture view keeps the base size and is
        // scaled about its top-left pivot, so both cover the same area. At scale 1.5 with a 130 px
        // base, the window is 195 px and the view draws 130 px scaled up to 195.
        layoutParams.width = Math.round(iconWidth * scale);
        layoutParams.height = Math.round(iconHeight * scale);
        textureView.setPivotX(0);
        textureView.setPivotY(0);
        textureView.getLayoutParams().width = Math.round(iconWidth);
        textureView.getLayoutParams().height = Math.round(iconHeight);
        textureView.setScaleX(scale);
        textureView.setScaleY(scale);
    }

    public void onDestroy() {
        super.onDestroy();
        // Undoes the listener registration and window add done in onStartCommand.
        hideIcon();
    }

    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        Log.d(logTag, "onSurfaceTextureAvailable");
        // The Surface is created and released at once, so nothing is drawn into the texture;
        // releasing the Surface leaves the SurfaceTexture itself to the TextureView.
        Surface surface2 = new Surface(surface);
        surface2.release();
    }

    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        Log.d(logTag, "onSurfaceTextureDestroyed");
        // Returning true lets the TextureView release the SurfaceTexture, which nothing here keeps.
        return true;
    }

    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        Log.d(logTag, "onSurfaceTextureSizeChanged");
    }

    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    private class SingleTapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return true;
        }
    }

}
