package exit;

import com.privevex.lighting.SplashExit.StartActivity;

/**
 * Leaves the splash for MainActivity once the app list has been loaded or has failed.
 */
public class SplashOpenMainRunnable implements Runnable {
    public StartActivity activity;

    public SplashOpenMainRunnable(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        StartActivity.openMain(activity);
    }
}
