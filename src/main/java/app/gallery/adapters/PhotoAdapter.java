/*
 * Supplies rows that each show a title and an image loaded through ImageLoader. The count is forty
 * times the entries list, and getView maps each position back onto titles and imagePaths so that
 * the items repeat. Each inflated row keeps its child views in a holder stored as its tag so that
 * they can be reused.
 */
package app.gallery.adapters;

import request.ImageRequest;

import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.privevex.lighting.R;

import loader.ImageLoader;

import java.io.IOException;
import java.util.ArrayList;

public class PhotoAdapter extends BaseAdapter {

    public ArrayList<String> entries = new ArrayList<>();
    public ArrayList<String> titles = new ArrayList<>();
    public ArrayList<String> imagePaths = new ArrayList<>();

    public Activity activity;

    public PhotoAdapter(Activity activity,  ArrayList<String> entries, ArrayList<String> imagePaths , ArrayList<String> titles) {
        try {
            // A MediaMetadataRetriever is created and released at once, and an IOException from
            // release is only logged, so construction still finishes.
            new MediaMetadataRetriever().release();
        } catch (IOException e) {
            Log.e("PhotoAdapter", e.toString());
        }
        this.activity = activity;
        this.entries = entries;
        this.titles = titles;
        this.imagePaths = imagePaths;
    }

    @Override
    public int getCount() {
        // With 4 entries this reports 160 positions. Every one of them is wrapped onto titles, so
        // imagePaths needs at least as many items as titles.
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
     * Position becomes position modulo titles.size(): with 3 titles, position 7 gives 7/3 = 2 and
     * 7 - 6 = 1. An empty titles list would make the divisor zero.
     */
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // the list repeats its items, so wrap the position around
        if((position/titles.size())>=1) position = position-((position/titles.size())*titles.size());
        PhotoViewHolder views = null;
        // A null view means a fresh row, so it is inflated and its holder built. A recycled view
        // returns its holder from the tag.
        if (view == null) {
            final LayoutInflater inflater = LayoutInflater.from(activity);
            // list item layout
            view = inflater.inflate(R.layout.item_photo, parent, false);
            views = new PhotoViewHolder();
            views.image = view.findViewById(R.id.favIcon);
            views.title = view.findViewById(R.id.titleText);
            views.title.setSelected(true);
            view.setTag(views);
        }
        else views = (PhotoViewHolder) view.getTag();
        views.title.setText(titles.get(position));

        // The image request is rebuilt for every bind, so a recycled row never keeps the previous
        // position's image target.
        ImageRequest request = ImageLoader.instance.with(activity).load(imagePaths.get(position));
        request.prepare();
        // placeholder image
        request.placeholderId = R.mipmap.ic_launcher;
        request.configure();
        request.into(views.image);

        System.gc();
        return view;
    }

    /**
     * Holds one row's image and title views so that getView avoids repeated lookups.
     */
    static class PhotoViewHolder {
        public ImageView image;
        public TextView title;
    }
}
