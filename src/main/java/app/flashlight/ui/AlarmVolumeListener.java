/*
 * Sets the alarm stream volume from seek bar progress through the owning fragment's AudioManager;
 * touch start and touch stop do nothing.
 */
package app.flashlight.ui;

import android.media.AudioManager;
import android.widget.SeekBar;

public class AlarmVolumeListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * Only a reference is kept, and audioManager is read from the fragment on every change, so it
     * has to be assigned before the bar first moves.
     */
    public final FlashlightFragment fragment;

    public AlarmVolumeListener(FlashlightFragment flashlightFragment) {
        fragment = flashlightFragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The bar's range must match that stream's 0..max index, including
        // programmatic changes.
        fragment.audioManager.setStreamVolume(AudioManager.STREAM_ALARM, progress, 0);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
