/*
 * Makes the favourite-calls back button act like the system back key by calling onBackPressed on
 * the host activity.
 */
package app.flashlight.ui;

import android.view.View;

public class CallsBackButtonListener implements View.OnClickListener {
    public final FavoriteCallsFragment fragment;

    public CallsBackButtonListener(FavoriteCallsFragment favoriteCallsFragment) {
        fragment = favoriteCallsFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getHostActivity().onBackPressed();
    }
}
