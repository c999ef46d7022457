/*
 * Handles the corner seek bar. Every progress change is committed as CORNER and then
 * Edge_Service.updateEdgeColors is called, without restarting the service. The touch start and
 * stop callbacks do nothing.
 */
package app.lighting.listeners;

import android.widget.SeekBar;

import com.privevex.lighting.EdgeActivity;
import com.privevex.lighting.service.Edge_Service;

public class CornerSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final EdgeActivity activity;

    public CornerSeekListener(EdgeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        activity.preferences.editor.putInt("CORNER", i);
        activity.preferences.editor.commit();
        Edge_Service.updateEdgeColors();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
