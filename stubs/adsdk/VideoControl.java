// Stands in for the ad SDK (Mobile Ads): holds the video lifecycle callback type.
package adsdk;

public class VideoControl {
    public abstract static class Callbacks {
        public void onVideoEnd() {
        }
    }
}
