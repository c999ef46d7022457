package exit;

import android.view.View;
import android.widget.ImageView;

import com.privevex.lighting.R;
import com.privevex.lighting.SplashExit.BackActivity;

/**
 * Star 3 of the exit dialog's rating: shows stars 1..3 as chosen and the others as not, then
 * rates 3.
 */
public class ThirdExitIconListener implements View.OnClickListener {
    public BackActivity activity;
    public ImageView star1;
    public ImageView star2;
    public ImageView star3;
    public ImageView star4;
    public ImageView star5;

    public ThirdExitIconListener(BackActivity activity, ImageView star3, ImageView star1, ImageView star2, ImageView star4, ImageView star5) {
        this.activity = activity;
        this.star3 = star3;
        this.star1 = star1;
        this.star2 = star2;
        this.star4 = star4;
        this.star5 = star5;
    }

    @Override
    public void onClick(View v) {
        star1.setImageResource(R.drawable.star_on);
        star2.setImageResource(R.drawable.star_on);
        star3.setImageResource(R.drawable.star_on);
        star4.setImageResource(R.drawable.star_off);
        star5.setImageResource(R.drawable.star_off);
        StarRating.rate(activity, 3);
    }
}
