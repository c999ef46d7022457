/*
 * Forwards each click on its view to the flashlight fragment's openDevelopmentSettings method,
 * holding only a reference to that fragment.
 */
package app.flashlight.ui;

import android.view.View;

public class DeveloperSettingsListener implements View.OnClickListener {
    public final FlashlightFragment fragment;

    public DeveloperSettingsListener(FlashlightFragment flashlightFragment) {
        fragment = flashlightFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openDevelopmentSettings();
    }
}
