// Stands in for the ad SDK (Audience Network): callbacks of a native ad load.
package com.facebook.ads;

public interface NativeAdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);
}
