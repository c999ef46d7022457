/*
 * Makes the settings back button act like the system back key by calling onBackPressed on the
 * flashlight fragment's host activity.
 */
package app.flashlight.ui;

import android.view.View;

public class SettingsBackButtonListener implements View.OnClickListener {
    public final FlashlightFragment fragment;

    public SettingsBackButtonListener(FlashlightFragment flashlightFragment) {
        fragment = flashlightFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getHostActivity().onBackPressed();
    }
}
