package com.privevex.lighting.SplashExit;

import exit.SplashFetchRunnable;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;

import base.BaseActivity;

import config.AppInfo;

import util.UrlText;

import com.privevex.lighting.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The launcher: shows the splash, loads the promoted-app list from the catalog on a worker thread,
 * then opens MainActivity. Offline, or when loading fails, MainActivity opens with the lists as
 * they are.
 */
public class StartActivity extends BaseActivity {
    private static final String TAG = "StartActivity";

    /**
     * Parallel lists: index i in each refers to the same app. appIcons and appImages hold full
     * URLs (AppInfo.imageBaseUrl plus the file name).
     */
    public static ArrayList<String> appNames = new ArrayList<>();
    public static ArrayList<String> appLinks = new ArrayList<>();
    public static ArrayList<String> appIcons = new ArrayList<>();
    public static ArrayList<String> appImages = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        if (isNetworkAvailable()) {
            new Thread(new SplashFetchRunnable(this)).start();
        } else {
            openMain(this);
        }
    }

    public static void openMain(StartActivity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }

    /**
     * Downloads the list and replaces the four lists with it. Runs on a worker thread; any failure
     * is logged and leaves the lists untouched.
     */
    public void loadAppList() {
        try {
            JSONArray data = new JSONObject(UrlText.read(AppInfo.appListUrl)).getJSONArray("data");
            ArrayList<String> names = new ArrayList<>();
            ArrayList<String> links = new ArrayList<>();
            ArrayList<String> icons = new ArrayList<>();
            ArrayList<String> images = new ArrayList<>();
            for (int i = 0; i < data.length(); i++) {
                JSONObject app = data.getJSONObject(i);
                names.add(app.getString("application_name"));
                links.add(app.getString("application_link"));
                icons.add(AppInfo.imageBaseUrl + app.getString("icon"));
                images.add(AppInfo.imageBaseUrl + app.getString("banner"));
            }
            appNames.clear();
            appNames.addAll(names);
            appLinks.clear();
            appLinks.addAll(links);
            appIcons.clear();
            appIcons.addAll(icons);
            appImages.clear();
            appImages.addAll(images);
        } catch (Exception e) {
            Log.e(TAG, "Loading the app list failed", e);
        }
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
}
