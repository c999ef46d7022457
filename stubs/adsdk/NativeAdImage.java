// Stands in for the ad SDK (Mobile Ads): one image of a native ad.
package adsdk;

import android.graphics.drawable.Drawable;

public class NativeAdImage {
    public final Drawable drawable;

    public NativeAdImage(Drawable drawable) {
        this.drawable = drawable;
    }
}
