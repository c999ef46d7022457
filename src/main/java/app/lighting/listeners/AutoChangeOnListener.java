/*
 * Turns the AUTO_CHANGE preference on when clicked, commits it synchronously, refreshes the
 * activity's icons and restarts the edge service so that it picks up the change.
 */
package app.lighting.listeners;

import android.view.View;

import com.privevex.lighting.EdgeActivity;

public class AutoChangeOnListener implements View.OnClickListener {

    public final EdgeActivity activity;

    public AutoChangeOnListener(EdgeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.preferences.editor.putBoolean("AUTO_CHANGE", true);
        activity.preferences.editor.commit();
        EdgeActivity.refreshIconsFor(this.activity);
        activity.restartEdgeService();
    }
}
