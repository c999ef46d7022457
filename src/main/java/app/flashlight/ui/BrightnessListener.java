/*
 * Writes seek bar progress to the system screen brightness setting and shows it as a percentage
 * label. On API 23 and above, a touch without write-settings permission opens that permission
 * screen.
 */
package app.flashlight.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.SeekBar;

public class BrightnessListener implements SeekBar.OnSeekBarChangeListener {
    public final FlashlightFragment fragment;

    public BrightnessListener(FlashlightFragment flashlightFragment) {
        fragment = flashlightFragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Writes below API 23, and from API 23 with write-settings permission. Otherwise the bar
        // moves but neither brightness nor label changes.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M
        || Settings.System.canWrite(fragment.getHostActivity())){
            Settings.System.putInt(fragment.getHostActivity().getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS, progress);

            // The label is an integer percentage of the 0..255 scale: progress 128 gives 12800/255
            // = 50, so it reads "50%".
            fragment.brightnessText.setText(progress*100/255+"%");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && !Settings.System.canWrite(fragment.getHostActivity())) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            // The package URI points the settings screen at this app's own entry.
            intent.setData(Uri.parse("package:" + fragment.getHostActivity().getPackageName()));
            fragment.launchIntent(intent);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
