// Stands in for the ad SDK (Mobile Ads): the video part of a native ad.
package ads;

import adsdk.VideoControl;

public class VideoController {
    public boolean videoContent;
    public VideoControl.Callbacks callbacks;

    public void setVideoLifecycleCallbacks(VideoControl.Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    public boolean hasVideoContent() {
        return videoContent;
    }
}
