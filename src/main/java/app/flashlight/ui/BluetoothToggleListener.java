/*
 * Flips the Bluetooth adapter held by the flashlight fragment on or off and swaps its icon to
 * match.
 */
package app.flashlight.ui;

import android.view.View;

import com.privevex.lighting.R;

public class BluetoothToggleListener implements View.OnClickListener {

    public final FlashlightFragment fragment;

    public BluetoothToggleListener(FlashlightFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A device without Bluetooth has no adapter to switch.
        if (fragment.bluetoothAdapter == null) {
            return;
        }
        // The icon changes as soon as enable or disable is requested, not when the adapter has
        // finished changing state.
        if (fragment.bluetoothAdapter.isEnabled()) {
            fragment.bluetoothAdapter.disable();
            fragment.setIcon(fragment.bluetoothIcon, R.drawable.bluetooth_b);
        } else {
            fragment.bluetoothAdapter.enable();
            fragment.setIcon(fragment.bluetoothIcon, R.drawable.bluetooth);
        }
    }
}
