package handlers;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import app.lighting.listeners.LightingPreferences;

import com.makeramen.roundedimageview.RoundedImageView;
import com.privevex.lighting.service.Corner_Service;

/**
 * Runs once the corner overlay is laid out. It rounds cornerView by the stored radius on the
 * enabled corners only, renders it, and shows on cornerImage what lies outside its rounded shape:
 * just the screen's corners, which Corner_Service tints with the corner colour. cornerView is then
 * hidden, so it does not cover the screen.
 */
public class CornerPostRunnable implements Runnable {

    public final Corner_Service service;

    public CornerPostRunnable(Corner_Service service) {
        this.service = service;
    }

    @Override
    public void run() {
        LightingPreferences prefs = Corner_Service.prefs;
        RoundedImageView cornerView = Corner_Service.cornerView;
        float radius = prefs.getCornerRadius();
        cornerView.setCornerRadius(
                prefs.isCornerTopLeft() ? radius : 0f,
                prefs.isCornerTopRight() ? radius : 0f,
                prefs.isCornerBottomLeft() ? radius : 0f,
                prefs.isCornerBottomRight() ? radius : 0f);
        Bitmap shape = Bitmap.createBitmap(cornerView.getWidth(), cornerView.getHeight(), Bitmap.Config.ARGB_8888);
        cornerView.draw(new Canvas(shape));
        Corner_Service.cornerImage.setImageBitmap(service.cutOutBitmap(shape, Color.WHITE));
        cornerView.setVisibility(View.INVISIBLE);
    }
}
