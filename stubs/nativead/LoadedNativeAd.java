// Stands in for the ad SDK (Mobile Ads): a loaded native ad. Its assets are the public fields
// the caller's setup fills in before handing it to ads.AdLoader.fill; null means missing.
package nativead;

import adsdk.NativeAdContent;
import ads.VideoController;

public class LoadedNativeAd extends NativeAdContent implements NativeAdContent.Delegate {
    public final VideoController videoController = new VideoController();
    public String headline;
    public String body;
    public String callToAction;
    public String price;
    public String store;
    public Double starRating;
    public String advertiser;

    public LoadedNativeAd() {
        delegate = this;
    }

    /** Told about each native ad that a loader serves. */
    public interface LoadListener {
        void onNativeAdLoaded(LoadedNativeAd nativeAd);
    }

    @Override
    public VideoController getVideoController() {
        return videoController;
    }

    @Override
    public String getHeadline() {
        return headline;
    }

    @Override
    public String getBody() {
        return body;
    }

    @Override
    public String getCallToAction() {
        return callToAction;
    }

    @Override
    public String getPrice() {
        return price;
    }

    @Override
    public String getStore() {
        return store;
    }

    @Override
    public Double getStarRating() {
        return starRating;
    }

    @Override
    public String getAdvertiser() {
        return advertiser;
    }
}
