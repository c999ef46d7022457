/*
 * An activity, despite its name, whose pager holds the FavoriteAppsFragment, FavoriteCallsFragment
 * and FlashlightFragment pages. It slides in from the side of the screen where the floating icon
 * sits. onCreate connects a ServiceConnector, builds the pager and animations, creates the torch
 * controller and sizes the preview image; any failure there becomes an Error. While resumed it
 * hides Float_Icon's static floatLayout, and it shows that layout again when it pauses and
 * finishes, so Float_Icon must have inflated its layout first. A first back press plays the exit
 * animation and posts ExitRunnable 500 ms later.
 */
package com.privevex.lighting.service;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.privevex.lighting.R;

import base.BaseActivity;

import connector.ServiceConnector;

import app.flashlight.ui.FavoriteAppsFragment;
import app.flashlight.ui.FavoriteCallsFragment;
import app.flashlight.ui.FlashlightFragment;

import app.lighting.listeners.LightingPreferences;

import adapters.SideViewPagerAdapter;

import handlers.TorchController;
import handlers.PageChangeListener;
import handlers.ExitRunnable;

public class SideView_Service extends BaseActivity {

    //PREFERENCES
    public static LightingPreferences prefs;

    //CONNECTION AND TORCH
    public static ServiceConnector connection;
    /**
     * Static fields that each onCreate replaces.
     */
    public static TorchController torchController;

    //SCREEN DIMENSIONS
    public int screenWidth;

    //PAGER
    public SideViewPagerAdapter pagerAdapter;
    public ViewPager pager;

    //CONTENT LAYOUT
    public RelativeLayout contentLayout;

    //ANIMATION
    public Animation enterLeft;
    public Animation enterRight;
    public Animation exitLeft;
    public Animation exitRight;

    //PREVIEW IMAGE
    public ImageView previewImage;

    //BACK PRESS COUNT
    public int backPressCount = 0;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_side_view);
        // Reset so that the first back press of a fresh instance plays the exit animation.
        backPressCount = 0;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                // Any failure setting the navigation bar colour is only logged.
                getWindow().setNavigationBarColor(getResources().getColor(R.color.colorPrimary));
            } catch (Exception e) {
                Log.e("EdgeActivity", e.toString());
            }
        }

        //CONNECT
        connection = new ServiceConnector(this);
        // Every failure below, in connecting or in building the UI, ends up as an Error with the
        // message "Unable to connect" and the failure as its cause; the inner catch only rethrows.
        try {
            connection.initialize();
            try {
                connection.connect();

                prefs = new LightingPreferences(this);

                screenWidth = this.getResources().getDisplayMetrics().widthPixels;

                contentLayout = findViewById(R.id.edgeLayout);
                previewImage = findViewById(R.id.imagePreview);

                //LISTEN FOR PAGER SWIPES
                pager = findViewById(R.id.pager);
                pagerAdapter = new SideViewPagerAdapter(getSupportFragmentManager());
                pager.setAdapter(pagerAdapter);
                pagerAdapter.fragments.add(new FavoriteAppsFragment());
                pagerAdapter.fragments.add(new FavoriteCallsFragment());
                pagerAdapter.fragments.add(new FlashlightFragment());
                pagerAdapter.notifyDataSetChanged();
                // A limit of 3 is more than the two neighbours any of the three pages can have, so
                // every fragment stays alive while swiping.
                pager.setOffscreenPageLimit(3);

                //LOAD ANIMATIONS AND START ENTER ANIMATION
                enterLeft = AnimationUtils.loadAnimation(SideView_Service.this, R.anim.sideview_enter_left);
                enterRight = AnimationUtils.loadAnimation(SideView_Service.this, R.anim.sideview_enter_right);
                exitLeft = AnimationUtils.loadAnimation(SideView_Service.this, R.anim.sideview_exit_left);
                exitRight = AnimationUtils.loadAnimation(SideView_Service.this, R.anim.sideview_exit_right);
                // With a 1080 px screen, an icon x of 300 is below 540 and uses enterLeft, while
                // 800 uses enterRight.
                if (prefs.getFloatX() < screenWidth/2) {
                    contentLayout.startAnimation(enterLeft);
                } else {
                    contentLayout.startAnimation(enterRight);
                }

                torchController = new TorchController(this);

                //LISTEN FOR PAGE CHANGES TO CHANGE PREVIEW IMAGE
                pager.addOnPageChangeListener(new PageChangeListener(SideView_Service.this));

                // Needs screenWidth and previewImage, which are set above.
                layoutPreviewImage();

            }
            catch (Exception e) {
                throw e;
            }
        } catch (Exception e) {
            throw new Error("Unable to connect", e);
        }
    }

    public void onPause() {
        // While a contact is being picked, the activity stays alive in the background; otherwise
        // leaving it finishes it and shows the floating icon again.
        if (!FavoriteCallsFragment.pickingContact) {
            finish();
            Float_Icon.floatLayout.setVisibility(View.VISIBLE);
        }
        //UNFLASH IF FLASHING
        if (torchController.isFlashing) {
            torchController.stopFlashing();
        }
        super.onPause();
    }

    public void onBackPressed() {
        //SEE IF BACK PRESS COUNT IS 0 OR 1
        if (backPressCount == 0) {
            // The count moves to 1, so a second press during the 500 ms exit delay goes straight
            // to the default back handling.
            backPressCount ++;
            //PLAY EXIT ANIMATION
            if (prefs.getFloatX() < screenWidth/2) {
                contentLayout.startAnimation(exitLeft);
            } else {
                contentLayout.startAnimation(exitRight);
            }
            //DELAY THEN FINISH
            new Handler().postDelayed(new ExitRunnable(this),500);
        } else {
            super.onBackPressed();
        }
    }

    public void onResume() {
        // Hidden before the panel shows, so the icon does not float over it; onPause shows it
        // again.
        Float_Icon.floatLayout.setVisibility(View.GONE);
        super.onResume();

        // IMMERSIVE_STICKY lets a swipe reveal the bars briefly without clearing these flags.
        final int uiFlags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                ;

        getWindow().getDecorView().setSystemUiVisibility(uiFlags);
    }

    public void layoutPreviewImage() {
        // Sizes scale from a 1080 px reference width with integer division: 1080 gives 133 by 32
        // with a 90 px bottom margin, and 1440 gives 177 by 42 with 120.
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(screenWidth * 133 / 1080, screenWidth * 32 / 1080);
        rl.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        rl.setMargins(0,0,0,screenWidth*90/1080);

        previewImage.setLayoutParams(rl);
    }


}
