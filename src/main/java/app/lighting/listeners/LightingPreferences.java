/*
 * Wraps the app's SharedPreferences file, named by a string resource, with typed getters and
 * defaults, plus a few setters that commit at once. The editor is public and shared, so listeners
 * write other keys through it and must call commit themselves. Key strings must match exactly
 * between writers and readers, including mixed-case ones such as Corner_On.
 */
package app.lighting.listeners;

import android.content.Context;
import android.content.SharedPreferences;

import com.privevex.lighting.R;

public class LightingPreferences
{
    /**
     * Static, so every construction overwrites it, with the same resource string each time.
     */
    public static String prefsName;
    public final SharedPreferences prefs;
    public final SharedPreferences.Editor editor;
    /**
     * Captured once at construction, so later display changes do not alter the default radius.
     */
    public int screenWidth;

    public LightingPreferences(Context context) {
        this.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        prefsName = context.getResources().getString(R.string.prefs_name);
        this.prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        this.editor = this.prefs.edit();
    }

    public int getAutoSpeed() {
        return this.prefs.getInt("AUTO_SPEED", 2000);
    }

    public void setFloatX(int floatX) {
        this.editor.putInt("FLOAT_X", floatX);
        this.editor.commit();
    }

    public void setCornerOn(boolean on) {
        this.editor.putBoolean("Corner_On", on);
        this.editor.commit();
    }

    public String getCornerColour() {
        return this.prefs.getString("CCOLOUR", "#FF000000");
    }

    public void setEdgeOn(boolean on) {
        this.editor.putBoolean("Edge_On", on);
        this.editor.commit();
    }

    public String getColour() {
        return this.prefs.getString("COLOUR", "#FFFF0000");
    }

    public void setSidebarOn(boolean on) {
        this.editor.putBoolean("Sidebar_On", on);
        this.editor.commit();
    }

    public int getCorner() {
        return this.prefs.getInt("CORNER", 0);
    }

    public boolean isCornerBottomLeft() {
        // The four corner flags default to true, so with nothing stored every corner reads as
        // enabled.
        return this.prefs.getBoolean("CORNER_BOTTOM_LEFT", true);
    }

    public boolean isCornerBottomRight() {
        return this.prefs.getBoolean("CORNER_BOTTOM_RIGHT", true);
    }

    public int getCornerRadius() {
        // Multiplying before dividing keeps the default proportional: a width of 1080 gives 75,
        // 720 gives 50, 1440 gives 100, and 1000 gives 75000 / 1080 = 69.4, truncated to 69.
        return this.prefs.getInt("CORNER_RADIUS", this.screenWidth * 75 / 1080);
    }

    public boolean isCornerTopLeft() {
        return this.prefs.getBoolean("CORNER_TOP_LEFT", true);
    }

    public boolean isCornerTopRight() {
        return this.prefs.getBoolean("CORNER_TOP_RIGHT", true);
    }

    public boolean isCornerOn() {
        return this.prefs.getBoolean("Corner_On", false);
    }

    public boolean isEdgeOn() {
        return this.prefs.getBoolean("Edge_On", false);
    }

    public int getFloatX() {
        return this.prefs.getInt("FLOAT_X", 0);
    }

    public int getFloatY() {
        return this.prefs.getInt("FLOAT_Y", 0);
    }

    public int getStroke() {
        return this.prefs.getInt("STROKE", 2);
    }

    public boolean isSidebarOn() {
        return this.prefs.getBoolean("Sidebar_On", false);
    }
}
