package exit;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.privevex.lighting.SplashExit.MainActivity;
import com.privevex.lighting.SplashExit.StartActivity;

/**
 * Call to action of the start screen's promoted-app card: opens the shown app's link.
 */
public class AdClickListener implements View.OnClickListener {
    public MainActivity activity;

    public AdClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String link = StartActivity.appLinks.get(MainActivity.getRandomIndex(activity));
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }
}
