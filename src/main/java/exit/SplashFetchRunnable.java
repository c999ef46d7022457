package exit;

import com.privevex.lighting.SplashExit.StartActivity;

/**
 * Worker of the splash: loads the app list, then opens MainActivity on the main thread.
 */
public class SplashFetchRunnable implements Runnable {
    public StartActivity activity;

    public SplashFetchRunnable(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadAppList();
        activity.runOnUiThread(new SplashOpenMainRunnable(activity));
    }
}
