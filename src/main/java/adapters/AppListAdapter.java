/*
 * Supplies a grid with one tile per ApplicationInfo in the given list, in list order, reusing tile
 * views the grid passes back. Each bind reloads the icon and label through the package manager
 * taken from the context at construction. The list is kept by reference, so changes the caller
 * makes show up once the grid redraws.
 */
package adapters;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.privevex.lighting.R;

import java.util.List;

/**
 * Grid tiles of apps: icon and label from the PackageManager. The favourites grid sits on the
 * dark panel and passes onPanel true (white labels); the picker's light box passes false (dark
 * labels).
 */
public class AppListAdapter extends BaseAdapter {

    public Context context;
    public List<ApplicationInfo> apps;
    public boolean onPanel;
    public PackageManager packageManager;

    public AppListAdapter(Context context, List<ApplicationInfo> apps, boolean onPanel) {
        this.context = context;
        this.apps = apps;
        this.onPanel = onPanel;
        // Fetched once here and reused for every tile's icon and label lookups.
        this.packageManager = context.getPackageManager();
    }

    @Override
    public int getCount() {
        // Counts the caller's list as it is now, so an added app appears after
        // notifyDataSetChanged.
        return apps.size();
    }

    @Override
    public Object getItem(int position) {
        return apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // Inflated only when the grid has no view to reuse; attachToRoot is false because the
            // grid adds the tile itself.
            view = LayoutInflater.from(context).inflate(R.layout.side_item_app, parent, false);
        }
        ApplicationInfo app = apps.get(position);
        ((ImageView) view.findViewById(R.id.side_app_icon)).setImageDrawable(app.loadIcon(packageManager));
        TextView label = view.findViewById(R.id.side_app_label);
        label.setText(app.loadLabel(packageManager));
        // Set on every bind, together with icon and label, so each reused tile is fully rewritten.
        label.setTextColor(onPanel ? Color.WHITE : Color.BLACK);
        return view;
    }
}
