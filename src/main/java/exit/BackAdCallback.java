/*
 * Ad events of the exit screen: closing an ad calls BackActivity.requestAd to ask for another, and
 * a failed load only logs its error code.
 */
package exit;

import adsdk.AdEventListener;

import android.util.Log;

import com.privevex.lighting.SplashExit.BackActivity;

public class BackAdCallback extends AdEventListener {
    public final BackActivity activity;

    public BackAdCallback(BackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        BackActivity.requestAd(activity);
    }

    @Override
    public void onAdFailedToLoad(int error) {
        Log.e("", "onAdFailedToLoad: " + error);
    }
}
