/*
 * Draws a full-screen, non-touchable, translucent overlay that holds the corner views, tinted with
 * the colour from LightingPreferences. onCreate does all the work in one pass. It inflates
 * overlay_corner, sizes the window from the display and system bar heights, and adds it to the
 * WindowManager. It then posts a CornerPostRunnable onto the corner view's queue, so that it runs
 * after onCreate returns. The preferences and both corner views sit in static fields, so other
 * classes can reach them while the service lives; onDestroy removes the overlay again.
 */
package com.privevex.lighting.service;

import app.lighting.listeners.LightingPreferences;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.IBinder;
import android.preference.Preference;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privevex.lighting.R;
import com.makeramen.roundedimageview.RoundedImageView;

import handlers.CornerPostRunnable;

public class Corner_Service extends Service implements Preference.OnPreferenceChangeListener {

    //PREFERENCES
    public static LightingPreferences prefs;

    //VIEWS
    public static ImageView cornerImage;
    /**
     * Static so code outside the service can reach the views; they point into the overlay inflated
     * last by onCreate.
     */
    public static RoundedImageView cornerView;
    /**
     * Root of the inflated overlay; onDestroy removes it from the WindowManager only when it is
     * set.
     */
    public View overlayView;

    //SCREEN DIMENSIONS
    public int screenWidth;
    public int screenHeight;


    public void onCreate() {
        super.onCreate();

        prefs = new LightingPreferences(this);

        //GET SCREEN DIMENSIONS
        screenWidth = this.getResources().getDisplayMetrics().widthPixels;
        screenHeight = this.getResources().getDisplayMetrics().heightPixels;

        //INFLATE VIEW
        LayoutInflater inflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the root's layout attributes from the XML are not applied;
        // the window params below size it instead.
        overlayView = inflater.inflate(R.layout.overlay_corner, null);

        //FIND VIEWS
        cornerView = overlayView.findViewById(R.id.corner);
        cornerImage = overlayView.findViewById(R.id.imageCorner);

        //SET TYPE
        int LAYOUT_FLAG;
        // TYPE_APPLICATION_OVERLAY is the overlay window type from Android 8.0 (API 26) on; older
        // releases fall back to TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_PHONE;
        }

        //ADD LAYOUT TO WINDOW MANAGER
        final WindowManager windowManager = (WindowManager)this.getSystemService(Context.WINDOW_SERVICE);
        // FLAG_NOT_TOUCHABLE and FLAG_NOT_FOCUSABLE pass every touch and key focus to what lies
        // beneath; FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen edges when it is
        // enlarged below.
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
        // Stays -1 when the platform has no status_bar_height dimension, since getIdentifier then
        // returns 0.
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

            // For example, a 2201 px screen height with a 126 px navigation bar gives a portrait
            // window 126*2+2201 = 2453 px tall, while a height such as 2340 skips this block and
            // keeps MATCH_PARENT.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                params.width = LinearLayout.LayoutParams.MATCH_PARENT;
                params.height = navigationBarHeight * 2 + screenHeight;
            } else {
                // In landscape the width also grows by twice each bar height: a 2400 px width with
                // a 63 px status bar and a 126 px navigation bar gives 126+2400+252 = 2778.
                params.width = statusBarHeight*2+screenWidth + navigationBarHeight * 2;
                params.height = navigationBarHeight *2+screenHeight;
            }
            // Pushes both child views down by one navigation bar height inside the enlarged
            // window.
            rl.setMargins(0, navigationBarHeight, 0, 0);
        }

        // Both views share this one params object, so they get the same size and margin.
        cornerView.setLayoutParams(rl);
        cornerImage.setLayoutParams(rl);

        windowManager.addView(overlayView, params);
        // Runs later on the main thread rather than inside onCreate, after the overlay has been
        // handed to the WindowManager.
        cornerView.post(new CornerPostRunnable(this));

        //SET COLOUR
        if (cornerImage != null) {
            // Color.parseColor throws IllegalArgumentException for a colour string it cannot
            // parse, which would end onCreate after the overlay was already added.
            cornerImage.setColorFilter(Color.parseColor(prefs.getCornerColour()));
        }
    }

    /**
     * Returns a new bitmap the size of foreground, filled with bgColor except where foreground is
     * opaque. The DST_OUT draw scales the solid layer's alpha by one minus the foreground alpha.
     * An opaque foreground pixel leaves a transparent hole, a half-transparent one leaves bgColor
     * at half alpha, and a transparent one keeps bgColor. The foreground bitmap is only read.
     */
    public Bitmap cutOutBitmap(Bitmap foreground, int bgColor){
        Bitmap bitmap = Bitmap.createBitmap(foreground.getWidth(), foreground.getHeight(), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(bgColor);

        Bitmap resultBitmap = Bitmap.createBitmap(foreground.getWidth(), foreground.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas tempCanvas = new Canvas(resultBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        //Clear the image rectangle
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        // The solid layer is drawn first with no paint, so it becomes the destination that the
        // next draw cuts into.
        tempCanvas.drawBitmap(bitmap, 0, 0, null);
        tempCanvas.drawBitmap(foreground, 0, 0, paint);
        paint.setXfermode(null);
        return resultBitmap;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, and onCreate
        // then rebuilds the overlay.
        return Service.START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers an onCreate that failed before the view was inflated.
        if (overlayView != null) {
            WindowManager windowManager = (WindowManager)getSystemService(WINDOW_SERVICE);
            windowManager.removeView(overlayView);
        }
    }

    @Override
    public boolean onPreferenceChange(@NonNull Preference preference, Object newValue) {
        // If this is registered on a Preference, returning false makes the framework reject every
        // new value.
        return false;
    }

}
