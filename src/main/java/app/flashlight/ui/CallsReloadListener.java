package app.flashlight.ui;

import android.view.View;

/**
 * Add button that starts the contact flow, asking for permission first when needed.
 */
public class CallsReloadListener implements View.OnClickListener {
    public final FavoriteCallsFragment fragment;

    public CallsReloadListener(FavoriteCallsFragment favoriteCallsFragment) {
        fragment = favoriteCallsFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.checkContactPermission();
    }
}
