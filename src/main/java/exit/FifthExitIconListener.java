package exit;

import android.view.View;
import android.widget.ImageView;

import com.privevex.lighting.R;
import com.privevex.lighting.SplashExit.BackActivity;

/**
 * Star 5 of the exit dialog's rating: shows all five stars as chosen, then rates 5.
 * BackActivity passes the icons in the order 5, 1, 2, 4, 3.
 */
public class FifthExitIconListener implements View.OnClickListener {
    public BackActivity activity;
    public ImageView star1;
    public ImageView star2;
    public ImageView star3;
    public ImageView star4;
    public ImageView star5;

    public FifthExitIconListener(BackActivity activity, ImageView star5, ImageView star1, ImageView star2, ImageView star4, ImageView star3) {
        this.activity = activity;
        this.star5 = star5;
        this.star1 = star1;
        this.star2 = star2;
        this.star4 = star4;
        this.star3 = star3;
    }

    @Override
    public void onClick(View v) {
        star1.setImageResource(R.drawable.star_on);
        star2.setImageResource(R.drawable.star_on);
        star3.setImageResource(R.drawable.star_on);
        star4.setImageResource(R.drawable.star_on);
        star5.setImageResource(R.drawable.star_on);
        StarRating.rate(activity, 5);
    }
}
