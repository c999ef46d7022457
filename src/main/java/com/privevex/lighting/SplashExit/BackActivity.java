/*
 * Exit screen that shows a grid of apps read from JSON cached in AppPreferences under "exit_json".
 * onCreate starts loading an interstitial and then calls checkExitTime. checkExitTime compares the
 * time saved under "time_of_get_app_EXIT" with now, then either reads the cache through
 * populateExitApps or calls fetchExitData, which runs FetchExitDataRunnable on a new thread.
 * populateExitApps fills three static parallel lists and binds an AnimatedPhotoAdapter through
 * runOnUiThread. Pressing back opens a dialog with five star icons and close and cancel buttons
 * instead of finishing.
 */
package com.privevex.lighting.SplashExit;

import exit.BackAdCallback;
import exit.BackItemClickListener;
import exit.DialogCancelListener;
import exit.DialogCloseListener;
import exit.FetchExitDataRunnable;
import exit.FifthExitIconListener;
import exit.FirstExitIconListener;
import exit.FourthExitIconListener;
import exit.PopulateAppsRunnable;
import exit.SecondExitIconListener;
import exit.ThirdExitIconListener;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;

import base.BaseActivity;

import config.AppInfo;

import prefs.AppPreferences;

import app.gallery.adapters.AnimatedPhotoAdapter;

import com.privevex.lighting.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ads.AdRequest;
import ads.InterstitialHelper;

public class BackActivity extends BaseActivity {
    public AppPreferences preferences;
    public GridView appGrid;
    public Uri selectedUri;
    public boolean showAds;
    public InterstitialHelper adHelper;
    /**
     * While true, an empty "data" array in populateExitApps no longer calls fetchExitData. It is
     * changed through setExitHandled.
     */
    public boolean exitHandled = false ;
    /**
     * Whole hours from the saved time to now, truncated toward zero. It is 0 when the saved time
     * is missing or can't be parsed.
     */
    public int hoursSinceExit;
    /**
     * The three lists are parallel: index i in each describes the same app. They are static, so
     * they outlive this activity. populateExitApps clears and refills all three together.
     */
    public static ArrayList<String> imageUrls = new ArrayList<>();
    public static ArrayList<String> appNames = new ArrayList<>();
    public static ArrayList<String> appLinks = new ArrayList<>();

    /**
     * The null check covers a call made before onCreate has assigned adHelper.
     */
    public static void showAdIfReady(BackActivity activity) {
        if (activity.adHelper != null && activity.adHelper.isLoaded()) {
            activity.adHelper.ad.show();
        }
    }

    /**
     * adHelper must already be set, so this is only valid after onCreate has created it.
     */
    public static void requestAd(BackActivity activity) {
        activity.adHelper.ad.loadAd(new AdRequest.AdRequestBuilder().build().request);
    }
    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        adHelper = new InterstitialHelper(this);
        adHelper.setAdUnitId(getString(R.string.ads_unit_id));
        adHelper.setAdCallback(new BackAdCallback(this));
        // The callback is set before the load starts, so it is in place for the load's result.
        requestAd(this);
        preferences = AppPreferences.getInstance(this);
        appGrid = findViewById(R.id.appGrid);
        // checkExitTime reads preferences and may reach populateExitApps, which uses appGrid, so
        // both are assigned first.
        checkExitTime();
    }

    /**
     * Returns its argument so the assignment can be used inside an expression.
     */
    public static Uri setSelectedUri(BackActivity activity, Uri uri) {
        activity.selectedUri = uri;
        return uri;
    }

    public static AppPreferences getPreferences(BackActivity activity) {
        return activity.preferences;
    }

    public static boolean setExitHandled(BackActivity activity, boolean handled) {
        activity.exitHandled = handled;
        return handled;
    }

    public static void refreshExitApps(BackActivity activity) {
        activity.checkExitTime();
    }

    public static Uri getSelectedUri(BackActivity activity) {
        return activity.selectedUri;
    }

    @Override
    public void onBackPressed() {
        Dialog dialog = new Dialog(BackActivity.this, R.style.dialog_theme);
        // A touch outside the dialog cancels it and leaves the activity open.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.dialog_customcall);
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        ImageView closeBtn = dialog.findViewById(R.id.closeBtn);
        ImageView cancelBtn = dialog.findViewById(R.id.cancelBtn);
        ImageView  star1 = dialog.findViewById(R.id.img1);
        ImageView  star2 = dialog.findViewById(R.id.img2);
        ImageView  star3 = dialog.findViewById(R.id.img3);
        ImageView  star4 = dialog.findViewById(R.id.img4);
        ImageView  star5 = dialog.findViewById(R.id.img5);
        // Each star listener gets the tapped star first and then the other four, so it can update
        // all five images.
        star1.setOnClickListener(new FirstExitIconListener(this,star1,star2,star3,star4,star5));
        star2.setOnClickListener(new SecondExitIconListener(this,star2,star1,star3,star4,star5));
        star3.setOnClickListener(new ThirdExitIconListener(this,star3,star1,star2,star4,star5));
        star4.setOnClickListener(new FourthExitIconListener(this,star4,star1,star2,star3,star5));
        star5.setOnClickListener(new FifthExitIconListener(this,star5,star1,star2,star4,star3));
        cancelBtn.setOnClickListener(new DialogCancelListener(this,dialog));
        closeBtn.setOnClickListener(new DialogCloseListener(this,dialog));
        dialog.show();
    }
    @Override
    public void onResume()
    {
        super.onResume();
     }
    public final void fetchExitData() {
        // Each call starts a new thread, so the runnable's work stays off the UI thread.
        Thread thread = new Thread(new FetchExitDataRunnable(this));
        thread.start();
    }
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // isConnectedOrConnecting also counts a network that is still connecting as available.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
    public final void checkExitTime(){
        Calendar calendar = Calendar.getInstance();
        // Formatting and parsing back with the same pattern drops milliseconds, so both dates have
        // one-second precision.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String currentTime = dateFormat.format(calendar.getTime());
        // get saved time from preferences
        String exitTime = preferences.get("time_of_get_app_EXIT");
        // difference between current time and saved time in hours
        try {
            Date currentDate = dateFormat.parse(currentTime);
            // A missing or malformed saved value makes parse throw, and the catch below treats
            // that case as 0 hours.
            Date exitDate = dateFormat.parse(exitTime);
            // difference in milliseconds
            long diff = currentDate.getTime() - exitDate.getTime();
            // convert milliseconds to hours
            hoursSinceExit = (int) (diff / (60 * 60 * 1000));
        } catch (Exception e) {
            e.printStackTrace();
            hoursSinceExit = 0;
        }
        // The cache is used for 0 to 5 hours, or whenever there is no network. For example, 3
        // hours reads the cache and 7 hours calls fetchExitData. A negative value, from a saved
        // time later than now, also fetches when online.
        if ((hoursSinceExit >= 0 && hoursSinceExit < 6) || !isNetworkAvailable()) {
            populateExitApps();
        } else {
            // saved data is older than 6 hours, fetch data from internet
            fetchExitData();
        }
    }

    /**
     * Writes now in the same pattern that checkExitTime parses, so the six-hour window starts from
     * this call.
     */
    public void saveExitTime() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String currentTime = dateFormat.format(calendar.getTime());
        preferences.put("time_of_get_app_EXIT", currentTime);
    }
    public final void populateExitApps() {
        String jsonStr = preferences.get("exit_json");
        // Covers both null and "" from preferences.
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                // With an empty array, the lists keep their previous contents.
                if (jsonArray.length() > 0) {
                    imageUrls.clear();
                    appNames.clear();
                    appLinks.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject json = jsonArray.getJSONObject(i);
                        String photo_name = json.getString("application_name");
                        String photo_link = json.getString("application_link");
                        String photo_icon = json.getString("icon");
                        System.out.println("photo_name -" + photo_name);
                        System.out.println("photo_link -" + photo_link);
                        System.out.println("photo_icon -" + photo_icon);
                        // The icon field is a path appended to AppInfo.imageBaseUrl.
                        imageUrls.add(AppInfo.imageBaseUrl + photo_icon);
                        appNames.add(photo_name);
                        appLinks.add(photo_link);
                    }
                    // The adapter takes the lists in link, URL, name order, not in the order they
                    // are filled.
                    AnimatedPhotoAdapter adapter = new AnimatedPhotoAdapter(this, appLinks, imageUrls, appNames);
                    // Setting the adapter goes through runOnUiThread, so this step is posted to
                    // the UI thread whichever thread runs this method.
                    runOnUiThread(new PopulateAppsRunnable(this,adapter));
                } else {
                    if (!exitHandled) {
                        // List is empty, fetch data from internet
                        fetchExitData();
                    }
                }
            } catch (JSONException e) {
                // If parsing fails partway, the lists keep the entries added before the failure
                // and no adapter is set.
                e.printStackTrace();
            }
        } else {
            // String is empty, fetch data from internet
            fetchExitData();
        }
        // Runs on every call, whichever branch above was taken.
        appGrid.setOnItemClickListener(new BackItemClickListener(this));
    }
}
