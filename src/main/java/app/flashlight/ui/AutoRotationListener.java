package app.flashlight.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

public class AutoRotationListener implements View.OnClickListener {

    public final FlashlightFragment fragment;

    public AutoRotationListener(FlashlightFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Auto-rotation is a system setting. From API 23, without WRITE_SETTINGS, the user is
        // sent to this package's grant screen and nothing is toggled.
        if (Build.VERSION.SDK_INT >= 23) {
            if (!Settings.System.canWrite(fragment.getActivity())) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + fragment.getActivity().getPackageName()));
                fragment.startActivity(intent);
                return;
            }
        }
        FlashlightFragment.toggleAutoRotation(fragment);
    }
}
