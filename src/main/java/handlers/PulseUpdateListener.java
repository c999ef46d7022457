package handlers;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.privevex.lighting.service.Edge_Service;

/**
 * Rainbow edge of auto-change: each animation frame turns the hue with the animated fraction (0 to
 * 360 degrees per cycle) and sets that colour, with the stored stroke and corner radius, on the
 * second edge.
 */
public class PulseUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final Edge_Service service;
    /**
     * Hue, saturation and value; only the hue changes.
     */
    public final float[] hsv;

    public PulseUpdateListener(Edge_Service service, float[] hsv) {
        this.service = service;
        this.hsv = hsv;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        hsv[0] = 360f * animation.getAnimatedFraction();
        GradientDrawable gradientDrawable = (GradientDrawable) Edge_Service.secondEdge.getBackground().getCurrent();
        gradientDrawable.setStroke(Edge_Service.prefs.getStroke(), Color.HSVToColor(hsv));
        float corner = Edge_Service.prefs.getCorner();
        gradientDrawable.setCornerRadii(new float[]{corner, corner, corner, corner,
                corner, corner, corner, corner});
    }
}
