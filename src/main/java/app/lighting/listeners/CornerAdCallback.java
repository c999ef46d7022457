/*
 * Video ad callback for the corner screen that takes no action when a video ends.
 */
package app.lighting.listeners;

import adsdk.VideoControl;

import com.privevex.lighting.CornerActivity;

public class CornerAdCallback extends VideoControl.Callbacks {
    public CornerAdCallback(CornerActivity activity) {

    }

    @Override
    public void onVideoEnd() {
    }
}
