/*
 * Copies an array of map entries into a hash map sized for the array and returns it wrapped as an
 * unmodifiable map.
 */
package app.media;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Map;

public abstract class ImmutableMapCopier {
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    public static Map toUnmodifiableMap(Map.Entry[] entries) {
        int length = entries.length;
        AbstractMap map = ExceptionFactory2.newHashMap(length);
        for (int i = 0; i < length; i++) {
            Map.Entry entry = entries[i];
            Object key = entry.getKey();
            // Calling getClass on a null key or value throws NullPointerException, so null keys
            // and values are rejected.
            key.getClass();
            Object value = entry.getValue();
            value.getClass();
            // A non-null previous value means the key repeated; the method throws instead of
            // keeping the later value.
            if (map.put(key, value) != null) {
                StringBuilder sb = SharedHelpers.newStringBuilder();
                throw DirUtils.newDuplicateKeyException(key, decode(0, 15, -99), sb);
            }
        }
        return Collections.unmodifiableMap(map);
    }

    private static short[] encoded = {-7, -24, -19, -15, -12, -2, -4, -23, -8, -67, -10, -8, -28, -89, -67};
}
