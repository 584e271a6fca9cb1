package app.media;

import android.content.SharedPreferences;

/** The preferences of the call statistics store (its migration flag). */
public final class CallStatsPrefs {
    public final SharedPreferences preferences;

    public CallStatsPrefs(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static SharedPreferences getPreferences(CallStatsPrefs prefs) {
        return prefs.preferences;
    }
}
