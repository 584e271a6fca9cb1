package app.media;

import android.content.SharedPreferences;

/** Reads stored preference values. */
public final class PrefsUtils {
    private PrefsUtils() {
    }

    /** The value stored under the key, of whatever type it was stored as; null when there is none. */
    public static Object read(SharedPreferences prefs, String key) {
        return prefs.getAll().get(key);
    }
}
