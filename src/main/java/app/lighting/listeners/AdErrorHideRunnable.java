/*
 * Hides the start screen's splash layout, reaching the activity through the interstitial listener
 * that schedules this after an ad error.
 */
package app.lighting.listeners;

import android.view.View;

import com.privevex.lighting.StartActivity;

public class AdErrorHideRunnable implements Runnable {
    public final StartInterstitialAdListener listener;

    public AdErrorHideRunnable(StartInterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        StartActivity.getSplashLayout(listener.activity).setVisibility(View.GONE);
    }
}
