package exit;

import android.widget.ImageView;

import com.privevex.lighting.SplashExit.BackActivity;

/**
 * Star 4 of the exit dialog's rating: shows stars 1 to 4 as chosen and star 5 as not, and opens the store page.
 */
public class FourthExitIconListener extends StarRating {
    public FourthExitIconListener(BackActivity activity, ImageView icon, ImageView other1, ImageView other2, ImageView other3, ImageView other4) {
        super(activity, 4, icon, other1, other2, other3, other4);
    }
}
