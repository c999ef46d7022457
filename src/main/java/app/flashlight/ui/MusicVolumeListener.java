/*
 * Sets the music stream volume from seek bar progress through the flashlight fragment's
 * AudioManager; touch start and touch stop do nothing.
 */
package app.flashlight.ui;

import android.media.AudioManager;
import android.widget.SeekBar;

public class MusicVolumeListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * Only a reference is held; audioManager is looked up on the fragment at each change, so it
     * has to be set first.
     */
    public final FlashlightFragment fragment;

    public MusicVolumeListener(FlashlightFragment flashlightFragment) {
        fragment = flashlightFragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is used directly as the index, and flags 0 shows no volume
        // UI.
        fragment.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
