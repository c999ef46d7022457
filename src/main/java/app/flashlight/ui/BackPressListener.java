/*
 * A click on the attached view acts as the system back button for the fragment's activity.
 */
package app.flashlight.ui;

import android.view.View;

public class BackPressListener implements View.OnClickListener {

    public final FavoriteAppsFragment fragment;

    public BackPressListener(FavoriteAppsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().onBackPressed();
    }
}
