/*
 * Wraps one SharedPreferences instance, obtained at construction from a CacheMap under a fixed
 * decoded name, and exposes it as a final field.
 */
package app.media;

import android.content.SharedPreferences;

public final class PreferenceStore extends PreferenceBase {
    private static short[] ENCODED = {1736, 1755, 1782, 1740, 1743, 1743, 1740, 1738, 1757, 1754, 1782, 1753, 1740, 1755,
            1754, 1728, 1754, 1757, 1740, 1735, 1738, 1740};
    public final SharedPreferences preferences;

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public PreferenceStore(CacheMap map) {
        super();
        SharedChecks.checkParameter(map, 1);
        // The map is checked first, then asked for preferences by the name decoded from all 22
        // table entries; the result must pass checkNotNullValue before it is stored.
        SharedPreferences prefs = map.getPreferences(decode(0, 22, 1705));
        SharedChecks.checkNotNullValue(prefs);
        this.preferences = prefs;
    }
}
