/*
 * Click handler that opens the system's data roaming settings screen, started through the
 * flashlight fragment it holds.
 */
package app.flashlight.ui;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

public class NetworkClickListener implements View.OnClickListener {

    public final FlashlightFragment fragment;

    public NetworkClickListener(FlashlightFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Opens the system's mobile network settings as a new task.
        Intent intent = new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS);
        // setFlags replaces any flags on the intent rather than adding to them.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        fragment.startActivity(intent);
    }
}
