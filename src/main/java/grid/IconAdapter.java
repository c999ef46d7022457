/*
 * Backs a grid with one ImageView per drawable id in the array, in array order, reusing the view
 * the grid passes back.
 */
package grid;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * The sidebar's grid of icon choices: one image per drawable id, in the order of the array.
 */
public class IconAdapter extends BaseAdapter {

    public final Context context;
    public final int[] icons;

    public IconAdapter(Context context, int[] icons) {
        this.context = context;
        this.icons = icons;
    }

    @Override
    public int getCount() {
        return icons.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the drawable id boxed as an Integer, not a view or drawable.
        return icons[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because this adapter only ever creates plain ImageViews, which the grid
        // returns for reuse.
        ImageView imageView = convertView == null ? new ImageView(context) : (ImageView) convertView;
        // Set on every bind, so a reused view shows this position's icon.
        imageView.setImageResource(icons[position]);
        return imageView;
    }
}
