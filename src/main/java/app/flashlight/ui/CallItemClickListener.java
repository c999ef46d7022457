/*
 * Opens the dialer with the tapped favourite's number filled in; ACTION_DIAL only prefills the
 * number and does not place the call.
 */
package app.flashlight.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

public class CallItemClickListener implements AdapterView.OnItemClickListener {
    public final FavoriteCallsFragment fragment;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            // The grid position indexes fragment.favoriteCalls directly, because the grid's
            // adapter was built over that same list.
            intent.setData(Uri.parse("tel:" + fragment.favoriteCalls.get(position).number));
            fragment.launchIntent(intent);
        } catch (Exception ignored) {
        }
    }

    public CallItemClickListener(FavoriteCallsFragment favoriteCallsFragment) {
        fragment = favoriteCallsFragment;
    }
}
