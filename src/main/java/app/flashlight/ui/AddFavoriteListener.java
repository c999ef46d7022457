/*
 * Handles a tap in the app-picker dialog. The tapped launchable app is added to the favapp table
 * unless a favorite already has its package name; if one does, a short toast says so instead.
 * Either way the dialog then closes.
 */
package app.flashlight.ui;

import android.app.Dialog;
import android.content.pm.ApplicationInfo;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.privevex.lighting.service.SideView_Service;
import model.AppEntry;

public class AddFavoriteListener implements AdapterView.OnItemClickListener {

    public final FavoriteAppsFragment fragment;
    public final Dialog dialog;

    public AddFavoriteListener(FavoriteAppsFragment fragment, Dialog dialog) {

        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // position indexes launchableApps, so that list must be in the same order as the picker's
        // adapter.
        ApplicationInfo ai = fragment.launchableApps.get(position);
        boolean packageNotExist = true;

        for (AppEntry appEntry : fragment.favorites) {
            String packageName = ai.packageName;
            if (packageName.equals(appEntry.packageName)) {
                packageNotExist = false;
            }
        }
        if (packageNotExist) {
            SQLiteOpenHelper db = SideView_Service.connection;
            String packageName = fragment.launchableApps.get(position).packageName;
            // The package name is bound to the ? placeholder. reloadFavorites runs after the
            // insert so the list shows the new row.
            db.getWritableDatabase().execSQL("insert into favapp(packagename) values(?)", new Object[] {packageName});
            fragment.reloadFavorites();
        } else {
            Toast.makeText(fragment.getActivity(), "Already Available", Toast.LENGTH_SHORT).show();
        }

        dialog.cancel();
    }
}
