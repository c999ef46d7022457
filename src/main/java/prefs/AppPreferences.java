package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String settings of the splash, start and exit screens, kept in one SharedPreferences file.
 */
public class AppPreferences {
    public static final String FILE_NAME = "app_preferences";
    public SharedPreferences preferences;

    public AppPreferences(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static AppPreferences getInstance(Context context) {
        return new AppPreferences(context);
    }

    /** Returns "" when the key is absent. */
    public String get(String key) {
        return preferences.getString(key, "");
    }

    public void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
