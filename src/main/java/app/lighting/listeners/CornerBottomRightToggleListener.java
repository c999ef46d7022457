/*
 * Toggles the bottom-right corner setting on each click and commits it, then refreshes the icons
 * and restarts the corner service.
 */
package app.lighting.listeners;

import android.view.View;

import com.privevex.lighting.CornerActivity;

public class CornerBottomRightToggleListener implements View.OnClickListener
{
    public final CornerActivity activity;

    public CornerBottomRightToggleListener(CornerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
      if(activity.preferences.isCornerBottomRight()){
        activity.preferences.editor.putBoolean("CORNER_BOTTOM_RIGHT", false);
      }
      else{
        activity.preferences.editor.putBoolean("CORNER_BOTTOM_RIGHT", true);
      }
      // The commit comes first, so anything read during the refresh and restart sees the flipped
      // value.
      activity.preferences.editor.commit();
      CornerActivity.refreshIconsFor(activity);
      CornerActivity.restartCornerService(activity);
    }
}
