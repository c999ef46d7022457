package handlers;

import com.privevex.lighting.service.SideView_Service;

/**
 * Posted by the side panel's first back press: finishes it once the exit animation has played.
 */
public class ExitRunnable implements Runnable {

    public final SideView_Service activity;

    public ExitRunnable(SideView_Service activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
