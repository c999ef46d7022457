/*
 * Handles the auto-change speed seek bar. Each progress change is saved as AUTO_SPEED and shown in
 * seconds, but the edge service restarts only once the drag ends.
 */
package app.lighting.listeners;

import android.widget.SeekBar;

import com.privevex.lighting.EdgeActivity;

public class AutoSpeedSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final EdgeActivity activity;

    public AutoSpeedSeekListener(EdgeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
        activity.preferences.editor.putInt("AUTO_SPEED",progress);
        activity.preferences.editor.commit();
        // Integer division truncates, so a progress of 2500 is shown as "2 sec".
        activity.speedText.setText(progress/1000+" sec");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.restartEdgeService();
    }
}
