/*
 * Saves the seek bar position as the corner radius and restarts the corner service, but only once
 * the user lifts their finger.
 */
package app.lighting.listeners;

import android.widget.SeekBar;

import com.privevex.lighting.CornerActivity;

public class CornerRadiusSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final CornerActivity activity;

    public CornerRadiusSeekBarListener(CornerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Raw progress is stored unscaled and is what getCornerRadius later returns.
        activity.preferences.editor.putInt("CORNER_RADIUS", seekBar.getProgress());
        activity.preferences.editor.commit();
        CornerActivity.restartCornerService(activity);
    }

}
