/*
 * Feeds a grid one tile per FavoriteCall, in list order, reusing views the grid hands back. Each
 * bind reads the call's image and name fields. A non-empty image is Base64 text decoded to PNG
 * bytes and then to a bitmap; an empty string selects the placeholder drawable.
 */
package adapters;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.privevex.lighting.R;

import java.util.List;

import model.FavoriteCall;

/**
 * Grid tiles of favourite contacts: the stored Base64 PNG photo, or a placeholder when the contact
 * had none, over the name.
 */
public class CallListAdapter extends BaseAdapter {

    public Context context;
    public List<FavoriteCall> calls;

    public CallListAdapter(Context context, List<FavoriteCall> calls) {
        this.context = context;
        this.calls = calls;
    }

    @Override
    public int getCount() {
        return calls.size();
    }

    @Override
    public Object getItem(int position) {
        return calls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.side_item_call, parent, false);
        }
        FavoriteCall call = calls.get(position);
        ImageView photo = view.findViewById(R.id.side_call_photo);
        // Both branches set the photo, so a reused tile never keeps the previous contact's
        // picture; a null image would throw here rather than fall back.
        if (call.image.isEmpty()) {
            photo.setImageResource(R.drawable.contact_placeholder);
        } else {
            byte[] png = Base64.decode(call.image, Base64.DEFAULT);
            // decodeByteArray yields null when the bytes are not a decodable image, which leaves
            // the photo blank instead of failing.
            photo.setImageBitmap(BitmapFactory.decodeByteArray(png, 0, png.length));
        }
        ((TextView) view.findViewById(R.id.side_call_name)).setText(call.name);
        return view;
    }
}
