// Stands in for the ad SDK (Mobile Ads): the assets of a native ad as the app reads them.
package adformats;

import ads.VideoController;

public abstract class UnifiedNativeAdData {
    public abstract VideoController getVideoController();

    public abstract String getHeadline();

    public abstract String getPrice();

    public abstract String getStore();

    public abstract Double getStarRating();

    public abstract String getAdvertiser();
}
