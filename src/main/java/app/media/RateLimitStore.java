package app.media;

import android.content.SharedPreferences;

/**
 * The gates' hit counts and timestamps, kept in preferences under each gate's key: a count for each
 * scope, which starts again when its scope's period is over.
 */
public final class RateLimitStore {
    public final SharedPreferences prefs;

    public RateLimitStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /** The preference key of one value of the gate key. */
    public static String buildKey(String key, String name) {
        return key + "/" + name;
    }

    /** The preference key of one value that the store keeps for all gates. */
    public static String prefixedKey(RateLimitStore storage, String name) {
        return "gates/" + name;
    }

    /** The hits counted for the key in the scope's current period. */
    public int getCount(GateScope scope, String key) {
        long start = prefs.getLong(buildKey(key, scope.name() + "_start"), 0L);
        if (scope.periodMillis > 0 && System.currentTimeMillis() - start >= scope.periodMillis) {
            return 0;
        }
        return prefs.getInt(buildKey(key, scope.name()), 0);
    }

    /** Counts one hit of the key in every scope, starting a scope's count again once its period is over. */
    public void recordHit(String key) {
        SharedPreferences.Editor editor = prefs.edit();
        long now = System.currentTimeMillis();
        for (GateScope scope : GateScope.values()) {
            int count = getCount(scope, key);
            if (count == 0) {
                editor.putLong(buildKey(key, scope.name() + "_start"), now);
            }
            editor.putInt(buildKey(key, scope.name()), count + 1);
        }
        editor.apply();
    }
}
