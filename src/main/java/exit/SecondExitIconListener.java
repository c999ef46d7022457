package exit;

import android.view.View;
import android.widget.ImageView;

import com.privevex.lighting.R;
import com.privevex.lighting.SplashExit.BackActivity;

/**
 * Star 2 of the exit dialog's rating: shows stars 1..2 as chosen and the others as not, then
 * rates 2.
 */
public class SecondExitIconListener implements View.OnClickListener {
    public BackActivity activity;
    public ImageView star1;
    public ImageView star2;
    public ImageView star3;
    public ImageView star4;
    public ImageView star5;

    public SecondExitIconListener(BackActivity activity, ImageView star2, ImageView star1, ImageView star3, ImageView star4, ImageView star5) {
        this.activity = activity;
        this.star2 = star2;
        this.star1 = star1;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
    }

    @Override
    public void onClick(View v) {
        star1.setImageResource(R.drawable.star_on);
        star2.setImageResource(R.drawable.star_on);
        star3.setImageResource(R.drawable.star_off);
        star4.setImageResource(R.drawable.star_off);
        star5.setImageResource(R.drawable.star_off);
        StarRating.rate(activity, 2);
    }
}
