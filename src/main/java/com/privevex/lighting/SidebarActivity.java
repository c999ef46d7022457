/*
 * Screen for the sidebar mode: it shows a grid of sixteen icons and a toggle that switches the
 * sidebar on or off, and it asks for the draw-over-other-apps permission. When that permission is
 * granted, it starts Float_Icon. Each toggle writes the sidebar, corner and edge flags in
 * LightingPreferences. refreshIcon then calls StartActivity.syncServices, which starts or stops
 * the three services to match those flags, and redraws the toggle image. The static toggleService
 * and askOverlayPermission take the activity as an argument and work on its fields.
 */
package com.privevex.lighting;

import app.lighting.listeners.LightingPreferences;
import app.lighting.listeners.SidebarBackListener;
import app.lighting.listeners.SidebarIconItemClickListener;
import app.lighting.listeners.SidebarOverlayClickListener;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import base.BaseActivity;

import com.privevex.lighting.service.Float_Icon;

import grid.IconAdapter;

public class SidebarActivity extends BaseActivity {

    public ImageView toggleIcon, closeButton;
    public GridView iconGrid;
    public LightingPreferences settings;
    public LinearLayout toggleLayout;
    public TextView headerText, footerText, bodyText;
    public Typeface typeface;
    public IconAdapter iconAdapter;
    /**
     * The grid shows these drawables in this order, so a grid position maps to the index in this
     * array.
     */
    public int[] iconResIds = {
            R.drawable.icon_3, R.drawable.icon_11, R.drawable.icon_12,
            R.drawable.icon_8, R.drawable.icon_13, R.drawable.icon_14,
            R.drawable.icon_15, R.drawable.icon_9, R.drawable.icon_16,
            R.drawable.icon_17, R.drawable.icon_18, R.drawable.icon_4,
            R.drawable.icon_5, R.drawable.icon_6, R.drawable.icon_7,
            R.drawable.icon_10
    };

    /**
     * Only turning the sidebar on clears the corner and edge flags, so at most the sidebar stays
     * on after that branch. Turning it off leaves the other two flags as they were. Either way
     * refreshIcon pushes the new flags to the running services.
     */
    public static void toggleService(SidebarActivity activity) {
        if (activity.settings.isSidebarOn()) {
            activity.settings.setSidebarOn(false);
        } else {
            activity.settings.setSidebarOn(true);
            activity.settings.setCornerOn(false);
            activity.settings.setEdgeOn(false);
        }
        activity.refreshIcon();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.sidebar_layout);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        try {
            if (Build.VERSION.SDK_INT >= 21) {
                getWindow().setNavigationBarColor(getResources().getColor(R.color.navBar));
            }
        } catch (Exception e) {
            Log.e("EdgeActivity",e.toString());
        }
        settings = new LightingPreferences(this);
        headerText = findViewById(R.id.sidebarTextView1);
        footerText = findViewById(R.id.textView2);
        bodyText = findViewById(R.id.textView1);
        toggleLayout = findViewById(R.id.parentauto);
        iconGrid = findViewById(R.id.gridView);
        toggleIcon = findViewById(R.id.imageView1);
        closeButton = findViewById(R.id.backImage);
        closeButton.setOnClickListener(new SidebarBackListener(this));
        toggleLayout.setOnClickListener(new SidebarOverlayClickListener(this));
        iconAdapter = new IconAdapter(this, iconResIds);
        iconGrid.setAdapter(iconAdapter);
        iconGrid.setOnItemClickListener(new SidebarIconItemClickListener(this));
        // refreshIcon reads settings and toggleIcon, so it must run after both are assigned above.
        // Because it calls syncServices, opening this screen also restarts the enabled services.
        refreshIcon();
        typeface = Typeface.createFromAsset(getAssets(), "arial.ttf");
        try {
            headerText.setTypeface(typeface);
            footerText.setTypeface(typeface);
            bodyText.setTypeface(typeface);
        } catch (Exception e) {
            e.toString();
        }
    }

    public static void askOverlayPermission(SidebarActivity activity) {
        activity.requestOverlayPermission();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Settings.canDrawOverlays exists only from API 23, so older devices skip the check and
        // nothing changes.
        if (Build.VERSION.SDK_INT < 23) {
            return;
        }
        // The request code is not checked, so any result delivered to this activity runs this same
        // permission check.
        if (Settings.canDrawOverlays(this)) {
            // Corner and edge go off, as toggleService does.
            settings.setSidebarOn(true);
            settings.setCornerOn(false);
            settings.setEdgeOn(false);
            // Only Float_Icon is started here. The corner and edge services are stopped only on
            // the next syncServices call, which reads the flags just written.
            startService(new Intent(getApplicationContext(), Float_Icon.class));
            toggleIcon.setImageResource(R.drawable.icon_s_off);
            return;
        }
        Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK is the result code that StartActivity.onActivityResult checks, together with
        // request code 10.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * syncServices reads the static StartActivity.settings, not this activity's settings field.
     * icon_s_off is drawn while the sidebar flag is on and icon_s_on while it is off.
     */
    public final void refreshIcon() {
        StartActivity.syncServices(this);
        if (settings.isSidebarOn()) {
            toggleIcon.setImageResource(R.drawable.icon_s_off);
        } else {
            toggleIcon.setImageResource(R.drawable.icon_s_on);
        }
    }

    public final void requestOverlayPermission() {
        // The settings screen opens only when the permission is still missing. With the permission
        // already granted, or below API 23, this does nothing and onActivityResult is never
        // reached from here.
        if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(this)) {
            startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())), 5469);
        }
    }
}
