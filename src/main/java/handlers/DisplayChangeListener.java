package handlers;

import android.hardware.display.DisplayManager;

import com.privevex.lighting.service.Float_Icon;

/**
 * On a display change (size or rotation) the icon re-reads the metrics and is laid out again for
 * the new screen, kept inside it. Added and removed displays do not concern it.
 */
public class DisplayChangeListener implements DisplayManager.DisplayListener {

    public final Float_Icon service;

    public DisplayChangeListener(Float_Icon service) {
        this.service = service;
    }

    @Override
    public void onDisplayAdded(int displayId) {
    }

    @Override
    public void onDisplayRemoved(int displayId) {
    }

    @Override
    public void onDisplayChanged(int displayId) {
        Float_Icon.refreshMetrics(service);
        // the new bounds and icon size, then the stored position kept inside them as for a drag
        Float_Icon.applyLayoutParams(service);
        FloatTouchListener.moveTo(service, service.layoutParams.x, service.layoutParams.y);
    }
}
