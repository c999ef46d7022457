/*
 * Opens the activity's color dialog through showColorDialog when the view is clicked.
 */
package app.lighting.listeners;

import android.view.View;

import com.privevex.lighting.EdgeActivity;

public class EdgeColourClickListener implements View.OnClickListener {

    public final EdgeActivity activity;

    public EdgeColourClickListener(EdgeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showColorDialog();
    }
}
