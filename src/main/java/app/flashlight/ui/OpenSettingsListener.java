/*
 * Opens the device's main settings screen for a result, with request code 0, when the settings
 * icon is clicked.
 */
package app.flashlight.ui;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

public class OpenSettingsListener implements View.OnClickListener {

    public final FlashlightFragment fragment;

    public OpenSettingsListener(FlashlightFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0);
    }
}
