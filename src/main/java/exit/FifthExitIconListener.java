package exit;

import android.widget.ImageView;

import com.privevex.lighting.SplashExit.BackActivity;

/**
 * Star 5 of the exit dialog's rating: shows all five stars as chosen and opens the store page.
 */
public class FifthExitIconListener extends StarRating {
    public FifthExitIconListener(BackActivity activity, ImageView icon, ImageView other1, ImageView other2, ImageView other3, ImageView other4) {
        super(activity, 5, icon, other1, other2, other3, other4);
    }
}
