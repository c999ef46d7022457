/*
 * Runnable that hides the start screen's splash layout with GONE, so it also stops taking layout
 * space.
 */
package app.lighting.listeners;

import android.view.View;

import com.privevex.lighting.StartActivity;

public class StartBannerHideRunnable implements Runnable
{
    public final StartActivity activity;

    public StartBannerHideRunnable(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        StartActivity.getSplashLayout(activity).setVisibility(View.GONE);
    }
}
