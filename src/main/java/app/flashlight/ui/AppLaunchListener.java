package app.flashlight.ui;

import android.view.View;
import android.widget.AdapterView;

public class AppLaunchListener implements AdapterView.OnItemClickListener {

    public final FavoriteAppsFragment fragment;

    public AppLaunchListener(FavoriteAppsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // getLaunchIntentForPackage gives null when the saved package has no launcher activity.
        fragment.startActivity(this.fragment.getActivity().getPackageManager().getLaunchIntentForPackage(this.fragment.favoriteApps.get(position).packageName));
    }
}
