package exit;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.privevex.lighting.SplashExit.BackActivity;

import util.StringBuilderUtil;

/**
 * What a rating in the exit dialog does: 4 or 5 stars open the app's store page, fewer thank the
 * user.
 */
public class StarRating {
    public static void rate(BackActivity activity, int stars) {
        if (stars >= 4) {
            Uri uri = Uri.parse(StringBuilderUtil.create("market://details?id=").append(activity.getPackageName()).toString());
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } else {
            Toast.makeText(activity, "Thank you for your rating!", Toast.LENGTH_SHORT).show();
        }
    }
}
