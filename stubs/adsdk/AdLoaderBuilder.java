// Stands in for the ad SDK (Mobile Ads): gathers what a native ad loader calls back; build()
// hands this builder itself to ads.AdLoader.
package adsdk;

import android.content.Context;
import android.os.RemoteException;

public class AdLoaderBuilder {
    public final Context context;
    public final String adUnitId;
    public NativeAdLoadedListenerStub nativeAdListener;
    public NativeAdOptionsStub nativeAdOptions;
    public AdListenerStub adListener;

    public AdLoaderBuilder(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void setUnifiedNativeAdListener(NativeAdLoadedListenerStub listener) throws RemoteException {
        nativeAdListener = listener;
    }

    public void setNativeAdOptions(NativeAdOptionsStub options) throws RemoteException {
        nativeAdOptions = options;
    }

    public void setAdListener(AdListenerStub listener) throws RemoteException {
        adListener = listener;
    }

    public AdLoaderBuilder build() throws RemoteException {
        return this;
    }
}
