package app.flashlight.ui;

import android.view.View;

public class ModeToggleListener implements  View.OnClickListener {

    public final FavoriteAppsFragment fragment;

    public ModeToggleListener(FavoriteAppsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Opens the app picker on the favourites fragment.
        fragment.showAppPicker();
    }
}
