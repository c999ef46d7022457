/*
 * Drives the start screen's splash around an interstitial ad. A loaded ad hides the splash and is
 * shown at once, while an error hides the splash after a two-second delay.
 */
package app.lighting.listeners;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.privevex.lighting.StartActivity;

public class StartInterstitialAdListener implements InterstitialAdListener {
    
    public final StartActivity activity;
    
    public StartInterstitialAdListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.i("hr", "onError:n " + adError.getErrorCode() + " " + adError.getErrorMessage());
        // new Handler() binds to the calling thread's Looper, so this callback must run on a
        // thread that has one.
        new Handler().postDelayed(new AdErrorHideRunnable(this), 2000);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Shows only an ad that exists and reports itself loaded.
        if (StartActivity.getInterstitialAd(activity) != null && StartActivity.getInterstitialAd(activity).isAdLoaded()) {
            StartActivity.getSplashLayout(activity).setVisibility(View.GONE);
            StartActivity.getInterstitialAd(activity).show();
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
    }
}
