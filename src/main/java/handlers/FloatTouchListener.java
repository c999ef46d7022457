package handlers;

import android.view.MotionEvent;
import android.view.View;

import com.privevex.lighting.service.Float_Icon;

/**
 * Drags the floating icon. The new position is kept inside the bounds rectangle less the icon's
 * size, stored, and applied through Float_Icon.relayout. Every event also goes to the gesture
 * detector; a single tap clicks the icon.
 */
public class FloatTouchListener implements View.OnTouchListener {

    public final Float_Icon service;
    /**
     * Window position and raw touch point when the finger went down.
     */
    public int initialX;
    public int initialY;
    public float initialTouchX;
    public float initialTouchY;

    public FloatTouchListener(Float_Icon service) {
        this.service = service;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (Float_Icon.getGestureDetector(service).onTouchEvent(event)) {
            view.performClick();
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                initialX = service.layoutParams.x;
                initialY = service.layoutParams.y;
                initialTouchX = event.getRawX();
                initialTouchY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                moveTo(service, initialX + Math.round(event.getRawX() - initialTouchX),
                        initialY + Math.round(event.getRawY() - initialTouchY));
                break;
        }
        return true;
    }

    /** Keeps x and y inside the bounds less the icon's size, stores them and lays the icon out. */
    public static void moveTo(Float_Icon service, int x, int y) {
        Float_Icon.prefs.setFloatX(Float_Icon.clampPosition(service, service.bounds.left,
                service.bounds.right - service.layoutParams.width, x));
        Float_Icon.prefs.editor.putInt("FLOAT_Y", Float_Icon.clampPosition(service, service.bounds.top,
                service.bounds.bottom - service.layoutParams.height, y));
        Float_Icon.prefs.editor.commit();
        Float_Icon.relayout(service);
    }
}
