// Stands in for the ad SDK (Mobile Ads): carries an ad event listener into the loader.
package adsdk;

public class AdListenerStub {
    public final AdEventListener listener;

    public AdListenerStub(AdEventListener listener) {
        this.listener = listener;
    }
}
