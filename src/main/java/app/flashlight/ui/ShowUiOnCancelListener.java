/*
 * When the dialog it is attached to is cancelled, puts the favorite-apps activity back into sticky
 * immersive full screen with navigation and status bars hidden.
 */
package app.flashlight.ui;

import android.content.DialogInterface;
import android.view.View;

public class ShowUiOnCancelListener implements DialogInterface.OnCancelListener {

    public final FavoriteAppsFragment fragment;

    public ShowUiOnCancelListener(FavoriteAppsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        fragment.getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
