package exit;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.privevex.lighting.R;
import com.privevex.lighting.SplashExit.BackActivity;

/**
 * A star of the exit dialog's rating. The icons come first the tapped one, then the others; a tap
 * shows the first `stars` of them as chosen and the rest as not. 4 or 5 stars open the app's store
 * page, fewer thank the user.
 */
public class StarRating implements View.OnClickListener {
    public BackActivity activity;
    public int stars;
    public ImageView[] icons;

    public StarRating(BackActivity activity, int stars, ImageView... icons) {
        this.activity = activity;
        this.stars = stars;
        this.icons = icons;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < icons.length; i++) {
            icons[i].setImageResource(i < stars ? R.drawable.star_on : R.drawable.star_off);
        }
        if (stars >= 4) {
            Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } else {
            Toast.makeText(activity, "Thank you for your rating!", Toast.LENGTH_SHORT).show();
        }
    }
}
