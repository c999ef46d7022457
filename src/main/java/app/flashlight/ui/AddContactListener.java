/*
 * Forwards each click to the favourite-calls fragment's contact permission check, which leads to
 * the contact picker once access is granted.
 */
package app.flashlight.ui;

import android.view.View;

public class AddContactListener implements View.OnClickListener {
    public final FavoriteCallsFragment fragment;

    public AddContactListener(FavoriteCallsFragment favoriteCallsFragment) {
        fragment = favoriteCallsFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.checkContactPermission();
    }
}
