/*
 * Sends the user to a system settings screen when the airplane icon is tapped; it never switches
 * airplane mode itself.
 */
package app.flashlight.ui;

import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

public class AirplaneModeListener implements View.OnClickListener {

    public final FlashlightFragment fragment;

    public AirplaneModeListener(FlashlightFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Below API 17 the airplane-mode screen is opened and any failure to start it is only
        // logged; from 17 on, the wireless settings screen is opened with no catch.
        if (Build.VERSION.SDK_INT < 17) {
            try {
                Intent intent = new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                fragment.startActivity(intent);
            } catch (Exception e) {
                Log.e("exception", "" + e);
            }
        } else {
            Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            fragment.startActivity(intent);
        }
    }
}
