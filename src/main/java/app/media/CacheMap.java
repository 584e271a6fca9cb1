package app.media;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens the app's private SharedPreferences files by name, each once, and hands out the same
 * instance for a name afterwards.
 */
public final class CacheMap {
    public final Context context;
    public final Map<String, SharedPreferences> opened = new HashMap<>();

    public CacheMap(Context context) {
        this.context = context;
    }

    public synchronized SharedPreferences getPreferences(String name) {
        SharedPreferences preferences = opened.get(name);
        if (preferences == null) {
            preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            opened.put(name, preferences);
        }
        return preferences;
    }
}
