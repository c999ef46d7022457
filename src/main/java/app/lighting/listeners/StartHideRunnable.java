/*
 * Runnable that sets the start screen's splash layout to GONE when run, removing it from view and
 * from layout.
 */
package app.lighting.listeners;

import android.view.View;
import com.privevex.lighting.StartActivity;

public class StartHideRunnable implements Runnable
{
    public final StartActivity activity;

    public StartHideRunnable(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        StartActivity.getSplashLayout(activity).setVisibility(View.GONE);
    }
}
