/*
 * Click handler that only asks the corner activity to show its colour selection dialog.
 */
package app.lighting.listeners;

import android.view.View;

import com.privevex.lighting.CornerActivity;

public class CornerColourClickListener implements View.OnClickListener {
    public final CornerActivity activity;

    public CornerColourClickListener(CornerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showColorDialog();
    }
}
