/*
 * Flips Wi-Fi on each click based on the state the fragment's WifiManager reports, and shows the
 * red icon when turning it off and the plain icon when turning it on.
 */
package app.flashlight.ui;

import android.view.View;

import com.privevex.lighting.R;

public class WifiToggleListener implements View.OnClickListener {
    public final FlashlightFragment fragment;

    public WifiToggleListener(FlashlightFragment flashlightFragment) {
        fragment = flashlightFragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.wifiManager.isWifiEnabled()) {
            fragment.wifiManager.setWifiEnabled(false);
            fragment.setIcon(fragment.wifiIcon, R.drawable.ic_wifi_red);
        } else {
            fragment.wifiManager.setWifiEnabled(true);
            fragment.setIcon(fragment.wifiIcon, R.drawable.ic_wifi);
        }
    }
}
