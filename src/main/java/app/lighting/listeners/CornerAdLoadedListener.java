/*
 * Shows a loaded native ad on the corner screen. When a network connection is present, it reveals
 * the root layout, inflates and fills an ad view, and makes that view the layout's only child.
 */
package app.lighting.listeners;

import android.view.View;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.privevex.lighting.CornerActivity;
import com.privevex.lighting.R;

import nativead.LoadedNativeAd;

public class CornerAdLoadedListener implements LoadedNativeAd.LoadListener {
    public final CornerActivity activity;

    public CornerAdLoadedListener(CornerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(LoadedNativeAd nativeAd) {
        if (activity.hasNetworkConnection()) {
            CornerActivity.getRootLayout(activity).setVisibility(View.VISIBLE);
            // Inflated without a parent, so it can be added to the root layout once that layout is
            // cleared.
            UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified, null);
            CornerActivity.populateAdViewFor(activity, nativeAd, adView);
            CornerActivity.getRootLayout(activity).removeAllViews();
            CornerActivity.getRootLayout(activity).addView(adView);
        }
    }
}
