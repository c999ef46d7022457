package app.flashlight.ui;

import android.view.View;

/**
 * Click handler that only forwards to the fragment's openDevelopmentSettings.
 */
public class SettingsClickListener implements View.OnClickListener {
    public final FlashlightFragment fragment;

    public SettingsClickListener(FlashlightFragment flashlightFragment) {
        fragment = flashlightFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openDevelopmentSettings();
    }
}
