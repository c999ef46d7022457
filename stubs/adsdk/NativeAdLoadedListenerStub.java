// Stands in for the ad SDK (Mobile Ads): carries the loaded-ad listener into the loader.
package adsdk;

import nativead.LoadedNativeAd;

public class NativeAdLoadedListenerStub {
    public final LoadedNativeAd.LoadListener listener;

    public NativeAdLoadedListenerStub(LoadedNativeAd.LoadListener listener) {
        this.listener = listener;
    }
}
