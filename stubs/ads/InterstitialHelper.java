// Stands in for the ad SDK (Mobile Ads): a full-screen ad. It reaches no network; a load answers
// "no fill" (error 3) unless the caller's setup has set fill, which serves one ad.
package ads;

import android.content.Context;
import android.os.Bundle;

import adsdk.AdEventListener;

public class InterstitialHelper {
    /** Set by a test or run setup to have the next load served; each served load clears it. */
    public static boolean fill;

    public final Context context;
    public final Ad ad = new Ad();
    public String adUnitId;
    public AdEventListener callback;

    public InterstitialHelper(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdCallback(AdEventListener callback) {
        this.callback = callback;
    }

    public boolean isLoaded() {
        return ad.loaded;
    }

    /** The ad behind the helper, which loads and shows. */
    public class Ad {
        public boolean loaded;

        public void loadAd(Bundle request) {
            if (fill) {
                fill = false;
                loaded = true;
                callback.onAdLoaded();
            } else {
                callback.onAdFailedToLoad(3);
            }
        }

        public void show() {
            loaded = false;
            callback.onAdOpened();
        }
    }
}
