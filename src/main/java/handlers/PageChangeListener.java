package handlers;

import androidx.viewpager.widget.ViewPager;

import com.privevex.lighting.R;
import com.privevex.lighting.service.SideView_Service;

/**
 * Shows the preview image of the page the side panel's pager moved to.
 */
public class PageChangeListener implements ViewPager.OnPageChangeListener {

    /**
     * One preview per page, in page order: apps, calls, quick settings.
     */
    public static final int[] PREVIEWS = { R.drawable.page_apps, R.drawable.page_calls, R.drawable.page_settings };

    public final SideView_Service activity;

    public PageChangeListener(SideView_Service activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.previewImage.setImageResource(PREVIEWS[position]);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Only the settled page matters for the preview.
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Only the settled page matters for the preview.
    }
}
