// Stands in for the ad SDK (Audience Network): the "ad choices" view of a native ad, here a plain
// FrameLayout that keeps the ad and layout it was made for.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdOptionsView extends FrameLayout {
    public final NativeAd nativeAd;
    public final NativeAdLayout nativeAdLayout;

    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
        this.nativeAd = nativeAd;
        this.nativeAdLayout = nativeAdLayout;
    }
}
