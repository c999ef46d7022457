package app.flashlight.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

public class AppLaunchListener implements AdapterView.OnItemClickListener {

    public final FavoriteAppsFragment fragment;

    public AppLaunchListener(FavoriteAppsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // getLaunchIntentForPackage gives null when the saved package has no launcher activity
        // any more, for example after it was uninstalled; the tap then does nothing.
        Intent intent = this.fragment.getActivity().getPackageManager().getLaunchIntentForPackage(this.fragment.favoriteApps.get(position).packageName);
        if (intent != null) {
            fragment.startActivity(intent);
        }
    }
}
