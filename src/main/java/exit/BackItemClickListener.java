package exit;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.privevex.lighting.SplashExit.BackActivity;

/**
 * Opens the tapped app's link. The grid repeats the list, so the position is wrapped to its length.
 */
public class BackItemClickListener implements AdapterView.OnItemClickListener {
    public BackActivity activity;

    public BackItemClickListener(BackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String link = BackActivity.appLinks.get(position % BackActivity.appLinks.size());
        BackActivity.setSelectedUri(activity, Uri.parse(link));
        activity.startActivity(new Intent(Intent.ACTION_VIEW, BackActivity.getSelectedUri(activity)));
    }
}
