/*
 * Handles the stroke seek bar, saving its value only when the user lets go. onStopTrackingTouch
 * reads the final progress, commits it as STROKE and restarts the edge service once, so
 * intermediate drag values are neither stored nor applied.
 */
package app.lighting.listeners;

import android.widget.SeekBar;

import com.privevex.lighting.EdgeActivity;

public class StrokeSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final EdgeActivity activity;

    public StrokeSeekListener(EdgeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int strokeSize = seekBar.getProgress();
        activity.preferences.editor.putInt("STROKE", strokeSize);
        activity.preferences.editor.commit();

        activity.restartEdgeService();
    }
}
