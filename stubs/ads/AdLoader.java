// Stands in for the ad SDK (Mobile Ads): loads one native ad. It reaches no network; a load
// answers "no fill" (error 3) unless the caller's setup has set fill to the ad to serve.
package ads;

import android.content.Context;

import adsdk.AdLoaderBuilder;
import nativead.LoadedNativeAd;

public class AdLoader {
    /** Set by a test or run setup to have the next load served; each served load clears it. */
    public static LoadedNativeAd fill;

    public final Context context;
    public final AdLoaderBuilder builder;

    public AdLoader(Context context, AdLoaderBuilder builder) {
        this.context = context;
        this.builder = builder;
    }

    public void loadAd(AdRequest request) {
        LoadedNativeAd served = fill;
        if (served == null) {
            builder.adListener.listener.onAdFailedToLoad(3);
            return;
        }
        fill = null;
        builder.nativeAdListener.listener.onNativeAdLoaded(served);
    }
}
