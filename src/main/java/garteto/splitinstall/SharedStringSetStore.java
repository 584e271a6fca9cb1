/*
 * Returns a stored set of strings from one preferences file under one key, never returns null, and
 * falls back to an empty set on any failure.
 */
package garteto.splitinstall;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.HashSet;
import java.util.Set;

/**
 * Reads one string set from private shared preferences (MODE_PRIVATE).
 */
public final class SharedStringSetStore {
    private static final short[] ENCODED = {2891, 2903, 2906, 2882, 2904, 2900, 2889, 2910, 2916, 2888, 2891, 2903,
            2898, 2895, 2916, 2898, 2901, 2888, 2895, 2906, 2903, 2903, 2916, 2898, 2901, 2895, 2910, 2889, 2901, 2906,
            2903, 1724, 1726, 1717, 1700, 1725, 1716, 1698, 1678, 1701, 1726, 1678, 1700, 1727, 1720, 1727, 1698, 1701,
            1712, 1725, 1725, 1678, 1720, 1719, 1678, 1716, 1724, 1700, 1725, 1712, 1701, 1716, 1717};
    public final Context context;

    public SharedStringSetStore(@NonNull Context context) {
        super();
        this.context = context;
    }

    // Decodes an XOR-masked slice of ENCODED.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    public final Set loadStringSet() {
        Set<String> stringSet;
        // Locking on the class object serializes reads across every instance, not only this one.
        synchronized (SharedStringSetStore.class) {
            try {
                // The empty HashSet is the default when the key is absent; per the
                // SharedPreferences contract, callers should not modify a set returned from
                // preferences.
                stringSet = this.context.getSharedPreferences(decode(0, 31, 2875), Context.MODE_PRIVATE).getStringSet(decode(31, 63, 1745), new HashSet<>());
                if (stringSet == null) {
                    stringSet = new HashSet<>();
                    return stringSet;
                }
                return stringSet;
            } catch (Exception e) {
                // Any exception, such as a value of another type stored under the key, yields a
                // fresh empty set.
                return new HashSet<>();
            }
        }
    }
}
