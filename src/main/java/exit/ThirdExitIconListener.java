package exit;

import android.widget.ImageView;

import com.privevex.lighting.SplashExit.BackActivity;

/**
 * Star 3 of the exit dialog's rating: shows stars 1 to 3 as chosen and the others as not, and thanks the user.
 */
public class ThirdExitIconListener extends StarRating {
    public ThirdExitIconListener(BackActivity activity, ImageView icon, ImageView other1, ImageView other2, ImageView other3, ImageView other4) {
        super(activity, 3, icon, other1, other2, other3, other4);
    }
}
