/*
 * Stores the drawable id of the tapped item as the floating icon, then updates the floating icon's
 * image when that view exists.
 */
package app.lighting.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.privevex.lighting.R;
import com.privevex.lighting.SidebarActivity;
import com.privevex.lighting.service.Float_Icon;

public class SidebarIconItemClickListener implements AdapterView.OnItemClickListener {
    public final SidebarActivity activity;

    public SidebarIconItemClickListener(SidebarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parentActivity, View view, int position, long id) {
        // The position indexes iconResIds directly, so that array must list icons in the adapter's
        // order.
        activity.settings.editor.putInt("FLOAT_ICON", activity.iconResIds[position]);
        activity.settings.editor.commit();

        ImageView iconView = Float_Icon.iconView;
        if (iconView != null) {
            // Reads back the value committed above.
            iconView.setImageResource(Float_Icon.prefs.prefs.getInt("FLOAT_ICON", R.drawable.float_icon));
        }
    }
}
