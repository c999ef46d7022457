// Stands in for the ad SDK (Mobile Ads): the entry point that makes native ad loader builders.
package adsdk;

import android.content.Context;

public class MobileAdsProvider {
    public static final MobileAdsProvider instance = new MobileAdsProvider();

    public final BuilderFactory adLoaderBuilderFactory = new BuilderFactory();

    public static class BuilderFactory {
        public AdLoaderBuilder create(Context context, String adUnitId, AdapterCreator adapterCreator) {
            return new AdLoaderBuilder(context, adUnitId);
        }
    }
}
