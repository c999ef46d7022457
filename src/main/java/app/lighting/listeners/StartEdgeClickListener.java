/*
 * Opens the edge screen through the start activity, then shows its ad if one is ready, in that
 * order.
 */
package app.lighting.listeners;

import android.view.View;

import com.privevex.lighting.EdgeActivity;
import com.privevex.lighting.StartActivity;

public class StartEdgeClickListener implements View.OnClickListener
{
    public final StartActivity activity;

    public StartEdgeClickListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.launchActivity(EdgeActivity.class);
        StartActivity.showAdIfReady(activity);
    }
}
