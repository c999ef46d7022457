package exit;

import com.privevex.lighting.SplashExit.MainActivity;

/**
 * Ends the two-second window in which a second back press leaves the start screen.
 */
public class ExitHintRunnable implements Runnable {
    public MainActivity activity;

    public ExitHintRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.exitPrompted = false;
    }
}
