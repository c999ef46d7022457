package exit;

import android.util.Log;

import com.privevex.lighting.SplashExit.BackActivity;

import config.AppInfo;

import util.UrlText;

import java.io.IOException;

/**
 * Runs on a worker thread: downloads the catalog's app list, caches it under "exit_json" with the
 * time, marks the exit list handled (so an empty list is not fetched again) and refreshes the grid.
 * A failed download is only logged.
 */
public class FetchExitDataRunnable implements Runnable {
    private static final String TAG = "FetchExitDataRunnable";
    public BackActivity activity;

    public FetchExitDataRunnable(BackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            String json = UrlText.read(AppInfo.appListUrl);
            BackActivity.getPreferences(activity).put("exit_json", json);
            activity.saveExitTime();
            BackActivity.setExitHandled(activity, true);
            BackActivity.refreshExitApps(activity);
        } catch (IOException e) {
            Log.e(TAG, "Fetching the exit app list failed", e);
        }
    }
}
