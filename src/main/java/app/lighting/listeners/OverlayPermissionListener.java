/*
 * Toggles the edge service when drawing overlays is allowed, and otherwise requests that
 * permission through EdgeActivity.
 */
package app.lighting.listeners;

import android.os.Build;
import android.provider.Settings;
import android.view.View;

import com.privevex.lighting.EdgeActivity;

public class OverlayPermissionListener implements View.OnClickListener {

    public final EdgeActivity activity;

    public OverlayPermissionListener(EdgeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Below API 23 the overlay permission is granted at install time and
        // Settings.canDrawOverlays does not exist, so the short-circuit skips that call.
        if(Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(this.activity)) {
            EdgeActivity.toggleEdgeService(this.activity);
        }
        else{
            EdgeActivity.requestOverlayPermissionFor(this.activity);
        }
    }
}
