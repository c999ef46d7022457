/*
 * Click handler that runs the corner activity's back-press handling, so the on-screen back control
 * acts like the system back key.
 */
package app.lighting.listeners;

import android.view.View;

import com.privevex.lighting.CornerActivity;

public class CornerBackClickListener implements View.OnClickListener {
    public final CornerActivity activity;

    public CornerBackClickListener(CornerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
