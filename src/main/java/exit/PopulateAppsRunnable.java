package exit;

import app.gallery.adapters.AnimatedPhotoAdapter;

import com.privevex.lighting.SplashExit.BackActivity;

/**
 * Sets the filled adapter on BackActivity's grid, on the main thread.
 */
public class PopulateAppsRunnable implements Runnable {
    public BackActivity activity;
    public AnimatedPhotoAdapter adapter;

    public PopulateAppsRunnable(BackActivity activity, AnimatedPhotoAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        activity.appGrid.setAdapter(adapter);
    }
}
