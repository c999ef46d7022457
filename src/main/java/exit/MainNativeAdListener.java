/*
 * Receives native ad callbacks for MainActivity. A loaded ad is shown only while it is still the
 * activity's current ad, and errors are just logged with their code and message.
 */
package exit;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.privevex.lighting.SplashExit.MainActivity;

public class MainNativeAdListener implements NativeAdListener {
    public final MainActivity activity;

    public MainNativeAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // An ad that is no longer the activity's current one is not bound.
        if (MainActivity.getNativeAd(activity) == ad) {
            MainActivity.showNativeAd(activity, MainActivity.getNativeAd(activity));
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Nothing else follows an error: no retry is made and the activity is left as it was.
        Log.e("MainNativeAdListener", "onError: " + adError.getErrorCode() + " " + adError.getErrorMessage());
    }
}
