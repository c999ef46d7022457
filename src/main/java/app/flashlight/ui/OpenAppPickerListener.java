/*
 * Opens the favorite-apps fragment's app picker when the attached view is clicked.
 */
package app.flashlight.ui;

import android.view.View;

public class OpenAppPickerListener implements  View.OnClickListener {

    public final FavoriteAppsFragment fragment;

    public OpenAppPickerListener(FavoriteAppsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showAppPicker();
    }
}
