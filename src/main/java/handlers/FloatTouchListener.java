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
                int x = Float_Icon.clampPosition(service, service.bounds.left,
                        service.bounds.right - service.layoutParams.width,
                        initialX + Math.round(event.getRawX() - initialTouchX));
                int y = Float_Icon.clampPosition(service, service.bounds.top,
                        service.bounds.bottom - service.layoutParams.height,
                        initialY + Math.round(event.getRawY() - initialTouchY));
                Float_Icon.prefs.setFloatX(x);
                Float_Icon.prefs.editor.putInt("FLOAT_Y", y);
                Float_Icon.prefs.editor.commit();
                Float_Icon.relayout(service);
                break;
        }
        return true;
    }
}
