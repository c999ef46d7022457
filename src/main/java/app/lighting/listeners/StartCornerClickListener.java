/*
 * Opens the corner settings screen from the start screen for a result with request code 10, which
 * StartSidebarClickListener also uses.
 */
package app.lighting.listeners;

import android.content.Intent;
import android.view.View;

import com.privevex.lighting.CornerActivity;
import com.privevex.lighting.StartActivity;

public class StartCornerClickListener implements View.OnClickListener
{
    public final StartActivity activity;

    public StartCornerClickListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.getApplicationContext(), CornerActivity.class);
        activity.startActivityForResult(intent, 10);
    }
}
