package app.flashlight.ui;

import android.view.View;

public class RefreshClickListener implements View.OnClickListener {
    public final FlashlightFragment fragment;

    public RefreshClickListener(FlashlightFragment flashlightFragment) {
        fragment = flashlightFragment;
    }

    @Override
    public void onClick(View v) {
        // Despite the class name, a click toggles the torch.
        fragment.toggleTorch();
    }
}
