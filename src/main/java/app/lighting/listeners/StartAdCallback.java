/*
 * Ad event listener for the start screen that requests a new ad each time one is closed and logs
 * load failures.
 */
package app.lighting.listeners;

import adsdk.AdEventListener;

import android.util.Log;

import com.privevex.lighting.StartActivity;

public class StartAdCallback extends AdEventListener {
    public final StartActivity activity;

    public StartAdCallback(StartActivity startActivity) {
        this.activity = startActivity;
    }

    @Override
    public void onAdClosed() {
        StartActivity.requestAd(activity);
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdFailedToLoad(int error) {
        // Only logs the error code; no new request is made on failure.
        Log.e("", "onAdFailedToLoad: " + error);
    }
}
