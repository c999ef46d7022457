package app.flashlight.ui;

import android.media.AudioManager;
import android.widget.SeekBar;

public class RingVolumeListener implements SeekBar.OnSeekBarChangeListener {
    public final FlashlightFragment fragment;

    public RingVolumeListener(FlashlightFragment flashlightFragment) {
        fragment = flashlightFragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is the raw volume index, so the bar's max must
        // equal that stream's maximum.
        fragment.audioManager.setStreamVolume(AudioManager.STREAM_RING, progress, 0);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
