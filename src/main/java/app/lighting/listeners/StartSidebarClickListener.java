/*
 * Opens the sidebar settings screen from the start screen for a result, using request code 10 just
 * as the corner launch does.
 */
package app.lighting.listeners;

import android.content.Intent;
import android.view.View;

import com.privevex.lighting.SidebarActivity;
import com.privevex.lighting.StartActivity;

public class StartSidebarClickListener implements View.OnClickListener
{
    public final StartActivity activity;

    public StartSidebarClickListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.getApplicationContext(), SidebarActivity.class);
        activity.startActivityForResult(intent, 10);
    }
}
