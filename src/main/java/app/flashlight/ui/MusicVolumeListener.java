package app.flashlight.ui;

import android.widget.SeekBar;

public class MusicVolumeListener implements SeekBar.OnSeekBarChangeListener {
    public final FlashlightFragment fragment;

    public MusicVolumeListener(FlashlightFragment flashlightFragment) {
        fragment = flashlightFragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // 3 is STREAM_MUSIC. Progress is used directly as the index, and flags 0 shows no volume
        // UI.
        fragment.audioManager.setStreamVolume(3, progress, 0);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
