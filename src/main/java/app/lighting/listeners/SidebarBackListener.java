/*
 * Forwards a click to the SidebarActivity's onBackPressed, giving the view the same effect as the
 * system back button.
 */
package app.lighting.listeners;

import android.view.View;

import com.privevex.lighting.SidebarActivity;

public class SidebarBackListener implements View.OnClickListener {

    public final SidebarActivity activity;

    public SidebarBackListener(SidebarActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
