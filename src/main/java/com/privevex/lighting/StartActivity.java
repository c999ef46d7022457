/*
 * Launch screen for three modes: edge, corner and sidebar. It keeps the matching background
 * services in line with the stored flags. onCreate creates a static InterstitialHelper and starts
 * its load, assigns the static LightingPreferences and wires the three buttons. It shows a splash
 * layout unless EdgeActivity.backPressed is set, posts StartHideRunnable after 5 s, loads a
 * Facebook InterstitialAd and calls syncServices. syncServices maps the edge, corner and sidebar
 * flags onto Edge_Service, Corner_Service and Float_Icon, and SidebarActivity calls it too. Two ad
 * objects coexist: the static interstitialHelper and the per-instance interstitialAd.
 */
package com.privevex.lighting;

import app.lighting.listeners.LightingPreferences;
import app.lighting.listeners.StartAdCallback;
import app.lighting.listeners.StartBannerHideRunnable;
import app.lighting.listeners.StartCornerClickListener;
import app.lighting.listeners.StartEdgeClickListener;
import app.lighting.listeners.StartHideRunnable;
import app.lighting.listeners.StartInterstitialAdListener;
import app.lighting.listeners.StartSidebarClickListener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import base.BaseActivity;

import com.facebook.ads.InterstitialAd;
import com.privevex.lighting.service.Corner_Service;
import com.privevex.lighting.service.Edge_Service;
import com.privevex.lighting.service.Float_Icon;

import ads.AdRequest;
import ads.InterstitialHelper;

public class StartActivity extends BaseActivity {

    /**
     * Replaced by a new instance on each loadInterstitialAd call.
     */
    public InterstitialAd interstitialAd;
    /**
     * Static, so that the settings screens opened from here can show the same interstitial.
     */
    public static InterstitialHelper interstitialHelper;
    public RelativeLayout splashLayout;
    /**
     * Assigned in onCreate. syncServices reads it, so it is null until a StartActivity has been
     * created.
     */
    public static LightingPreferences settings;
    public ImageView edgeButton, sidebarButton, cornerButton;

    /**
     * The parameter is not read; the ad shown is the one held by the static helper, which the most
     * recent onCreate assigned.
     */
    public static void showAdIfReady(Activity activity) {
        if (interstitialHelper != null && interstitialHelper.isLoaded()) {
            interstitialHelper.ad.show();
        }
    }

    /**
     * The parameter is not read; the load goes to the static helper.
     */
    public static void requestAd(StartActivity activity) {
        interstitialHelper.ad.loadAd(new AdRequest.AdRequestBuilder().build().request);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_start);
        interstitialHelper = new InterstitialHelper(this);
        interstitialHelper.setAdUnitId(getString(R.string.ads_unit_id));
        interstitialHelper.setAdCallback(new StartAdCallback(this));
        // The callback is set before the load starts, so it receives the load's result.
        requestAd(this);
        try {
            if (Build.VERSION.SDK_INT >= 21) {
                getWindow().setNavigationBarColor(getResources().getColor(R.color.navBar));
            }
        } catch (Exception e) {
            Log.e("StartActivity", e.toString());
        }
        settings = new LightingPreferences(this);
        // The view ids don't match the field names: edge uses startButton, corner uses moreApps
        // and sidebar uses rateLayout.
        edgeButton = findViewById(R.id.startButton);
        cornerButton = findViewById(R.id.moreApps);
        sidebarButton = findViewById(R.id.rateLayout);
        edgeButton.setOnClickListener(new StartEdgeClickListener(this));
        cornerButton.setOnClickListener(new StartCornerClickListener(this));
        sidebarButton.setOnClickListener(new StartSidebarClickListener(this));
        splashLayout = findViewById(R.id.rl);
        // EdgeActivity.backPressed is a static flag; while it is true, the splash is hidden at
        // creation.
        if (EdgeActivity.backPressed) {
            splashLayout.setVisibility(View.GONE);
        } else {
            splashLayout.setVisibility(View.VISIBLE);
        }
        new Handler().postDelayed(new StartHideRunnable(this), 5000);
        loadInterstitialAd();
        // syncServices runs after settings is assigned above, because it reads the static field.
        syncServices(this);
    }

    /**
     * First stops all three services, so each enabled service is then started from scratch and
     * each disabled one stays stopped. For example, edge on with corner and sidebar off gives one
     * running service, Edge_Service.
     */
    public static void syncServices(Context context) {
        context.stopService(new Intent(context, Corner_Service.class));
        context.stopService(new Intent(context, Edge_Service.class));
        context.stopService(new Intent(context, Float_Icon.class));
        Intent edgeIntent = new Intent(context, Edge_Service.class);
        if (settings.isEdgeOn()) {
            context.startService(edgeIntent);
        } else {
            context.stopService(edgeIntent);
        }
        Intent cornerIntent = new Intent(context, Corner_Service.class);
        if (settings.isCornerOn()) {
            context.startService(cornerIntent);
        } else {
            context.stopService(cornerIntent);
        }
        Intent floatIntent = new Intent(context, Float_Icon.class);
        if (settings.isSidebarOn()) {
            context.startService(floatIntent);
        } else {
            context.stopService(floatIntent);
        }
    }

    public static RelativeLayout getSplashLayout(StartActivity activity) {
        return activity.splashLayout;
    }

    public static InterstitialAd getInterstitialAd(StartActivity activity) {
        return activity.interstitialAd;
    }

    /**
     * The intent is built from the application context but started by this activity, so the new
     * screen opens on this activity's task.
     */
    public void launchActivity(Class cls) {
        startActivity(new Intent(getApplicationContext(), cls));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs only for request code 10 with RESULT_OK. It shows the splash again for 5 s and
        // loads a new interstitial.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            splashLayout.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new StartBannerHideRunnable(this), 5000);
            loadInterstitialAd();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public final void loadInterstitialAd() {
        // Each call builds a new ad with a new StartInterstitialAdListener and starts its load.
        interstitialAd = new InterstitialAd(this, getString(R.string.fb_interstitial_id));
        interstitialAd.setAdListener(new StartInterstitialAdListener(this));
        interstitialAd.loadAd();
    }
}
