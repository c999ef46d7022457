/*
 * Toggles the corner service when overlays are allowed, and otherwise requests the overlay
 * permission.
 */
package app.lighting.listeners;

import android.os.Build;
import android.provider.Settings;
import android.view.View;

import com.privevex.lighting.CornerActivity;

public class CornerOverlayClickListener implements View.OnClickListener {
    public final CornerActivity activity;

    public CornerOverlayClickListener(CornerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Before API 23 no runtime grant exists, and the short-circuit keeps
        // Settings.canDrawOverlays, added in API 23, from running there.
        if (Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(activity)) {
            CornerActivity.toggleService(activity);
        } else {
            CornerActivity.requestOverlayPermissionFor(activity);
        }
    }
}
