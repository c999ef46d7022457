// Stands in for the ad SDK (Audience Network): a native ad whose texts the app binds to its own
// views. It reaches no network; a load answers "no fill" unless the caller's setup has set fill
// to an ad holding the texts to serve; that load copies them into this ad.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd implements Ad {
    /** Set by a test or run setup to have the next load served; each served load clears it. */
    public static NativeAd fill;

    public final Context context;
    public final String placementId;
    public NativeAdListener listener;
    public String advertiserName;
    public String adBodyText;
    public String adSocialContext;
    public String adCallToAction;
    public String sponsoredTranslation;
    public View registeredView;

    public NativeAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        NativeAd served = fill;
        if (served == null) {
            listener.onError(this, AdError.NO_FILL);
            return;
        }
        fill = null;
        advertiserName = served.advertiserName;
        adBodyText = served.adBodyText;
        adSocialContext = served.adSocialContext;
        adCallToAction = served.adCallToAction;
        sponsoredTranslation = served.sponsoredTranslation;
        listener.onAdLoaded(this);
    }

    public String getAdvertiserName() {
        return advertiserName;
    }

    public String getAdBodyText() {
        return adBodyText;
    }

    public String getAdSocialContext() {
        return adSocialContext;
    }

    public boolean hasCallToAction() {
        return adCallToAction != null;
    }

    public String getAdCallToAction() {
        return adCallToAction;
    }

    public String getSponsoredTranslation() {
        return sponsoredTranslation;
    }

    public void registerViewForInteraction(View view, MediaView mediaView, AdIconView iconView,
                                           List<View> clickableViews) {
        registeredView = view;
    }

    public void unregisterView() {
        registeredView = null;
    }

    public void destroy() {
        listener = null;
        registeredView = null;
    }
}
