// Stands in for the ad SDK (Mobile Ads): carries native ad options into the loader.
package adsdk;

import adformats.NativeAdOptions;

public class NativeAdOptionsStub {
    public final NativeAdOptions options;

    public NativeAdOptionsStub(NativeAdOptions options) {
        this.options = options;
    }
}
