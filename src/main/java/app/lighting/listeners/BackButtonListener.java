/*
 * Forwards a click to the EdgeActivity's onBackPressed, giving the view the same effect as the
 * system back button.
 */
package app.lighting.listeners;

import android.view.View;

import com.privevex.lighting.EdgeActivity;

public class BackButtonListener implements View.OnClickListener {

    public final EdgeActivity activity;

    public BackButtonListener(EdgeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
