// Stands in for the ad SDK (Mobile Ads): the images, icon and text source of a native ad.
package adsdk;

import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import adformats.UnifiedNativeAdData;

public abstract class NativeAdContent extends UnifiedNativeAdData {
    public final List<NativeAdImage> images = new ArrayList<>();
    public NativeAdImage icon;
    public Delegate delegate;

    /** Where body and call to action are read from; each read may fail. */
    public interface Delegate {
        String getBody() throws RemoteException;

        String getCallToAction() throws RemoteException;
    }
}
