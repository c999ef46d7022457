// Stands in for the ad SDK (Audience Network): a full-screen ad. It reaches no network; a load
// answers "no fill" unless the caller's setup has set fill, which serves one ad.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    /** Set by a test or run setup to have the next load served; each served load clears it. */
    public static boolean fill;

    public final Context context;
    public final String placementId;
    public InterstitialAdListener listener;
    public boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (fill) {
            fill = false;
            loaded = true;
            listener.onAdLoaded(this);
        } else {
            listener.onError(this, AdError.NO_FILL);
        }
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        listener.onInterstitialDisplayed(this);
    }
}
