/*
 * Click handler that forwards each tap to the fragment's toggleTorch, which does the actual
 * switching.
 */
package app.flashlight.ui;

import android.view.View;

public class TorchToggleListener implements View.OnClickListener {
    public final FlashlightFragment fragment;

    public TorchToggleListener(FlashlightFragment flashlightFragment) {
        fragment = flashlightFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.toggleTorch();
    }
}
