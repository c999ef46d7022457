/*
 * Feeds an adapter view with rows that each show a title, an image loaded through ImageLoader and
 * a subtitle that replays an animation on every bind. The reported count is forty times the
 * entries list, and getView folds each position back onto titles and imagePaths, so the same items
 * cycle over and over. Rows are inflated once and then reused through a holder stored in the row's
 * tag.
 */
package app.gallery.adapters;

import request.ImageRequest;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.privevex.lighting.R;

import loader.ImageLoader;

import java.util.ArrayList;

public class AnimatedPhotoAdapter extends BaseAdapter {

    public ArrayList<String> entries = new ArrayList<>();
    public ArrayList<String> titles = new ArrayList<>();
    public ArrayList<String> imagePaths = new ArrayList<>();

    public Activity activity;

    public AnimatedPhotoAdapter(Activity activity,  ArrayList<String> entries, ArrayList<String> imagePaths , ArrayList<String> titles) {
        this.activity = activity;
        this.entries = entries;
        this.titles = titles;
        this.imagePaths = imagePaths;
    }

    @Override
    public int getCount() {
        // Forty repeats of entries: with 3 entries the view asks for 120 positions, and entries is
        // read only here, so titles and imagePaths must cover the wrapped indexes.
        return entries.size()*40;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The wrap step leaves position equal to position modulo titles.size(): with 5 titles,
     * position 12 gives 12/5 = 2 and 12 - 10 = 2. titles must be non-empty, because its size is
     * the divisor.
     */
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // the list repeats its items, so wrap the position around
        if((position/titles.size())>=1) position = position-((position/titles.size())*titles.size());
        AnimatedPhotoViewHolder views = null;
        // A null view means there is no recycled row, so the row is inflated and its holder built
        // once. Otherwise the holder is read back from the tag and the findViewById lookups are
        // skipped.
        if (view == null) {
            final LayoutInflater inflater = LayoutInflater.from(activity);
            // list item layout
            view = inflater.inflate(R.layout.item_photo_animated, parent, false);
            views = new AnimatedPhotoViewHolder();
            views.image = view.findViewById(R.id.favIcon);
            views.title = view.findViewById(R.id.titleText);
            // Selecting the title lets it run a marquee scroll if the layout enables one.
            views.title.setSelected(true);
            views.subtitle = view.findViewById(R.id.additionalText);
            view.setTag(views);
        }
        else views = (AnimatedPhotoViewHolder) view.getTag();
        views.title.setText(titles.get(position));

        // The request is rebuilt on every bind, recycled rows included, so a reused ImageView is
        // always pointed at the current position's path and not at a stale one.
        ImageRequest request = ImageLoader.instance.with(activity).load(imagePaths.get(position));
        request.prepare();
        // placeholder image
        request.placeholderId = R.mipmap.ic_launcher;
        request.configure();
        request.into(views.image);

        System.gc();

        // animation for the subtitle label
        Animation anim = AnimationUtils.loadAnimation(activity, 2130771980);
        // This runs on every bind, so the subtitle animation replays whenever a row is shown or
        // rebound.
        views.subtitle.startAnimation(anim);

        return view;
    }

    /**
     * Caches the three child views of one row and is stored as that row's tag.
     */
    static class AnimatedPhotoViewHolder {
        public ImageView image;
        public TextView title;
        public TextView subtitle;
    }
}
