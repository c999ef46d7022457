package exit;

import android.widget.ImageView;

import com.privevex.lighting.SplashExit.BackActivity;

/**
 * Star 1 of the exit dialog's rating: shows star 1 as chosen and the others as not, and thanks the user.
 */
public class FirstExitIconListener extends StarRating {
    public FirstExitIconListener(BackActivity activity, ImageView icon, ImageView other1, ImageView other2, ImageView other3, ImageView other4) {
        super(activity, 1, icon, other1, other2, other3, other4);
    }
}
