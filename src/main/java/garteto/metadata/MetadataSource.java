/*
 * Base for sources that report an integer code and a header map, with a shared EMPTY value built
 * once at class load from a null and an empty unmodifiable map.
 */
package garteto.metadata;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class MetadataSource {

    private static short[] encoded = new short[]{6752, 6747, 6722, 6722, 6670, 6749, 6750, 6722, 6727, 6746, 6759, 6720, 6749, 6746,
            6735, 6722, 6722, 6763, 6748, 6748, 6721, 6748, 6765, 6721, 6730, 6731, 6764, 6743, 6755, 6721, 6730, 6747,
            6722, 6731};
    public static final Describable EMPTY;

    static {
        // The map rejects changes, so all users of EMPTY see the same empty headers.
        Map map = Collections.unmodifiableMap(new HashMap<>());
        if (map == null) {
            throw new NullPointerException(decode(0, 34, 6702));
        }
        EMPTY = new Describable(null, map);
    }

    // XORs the encoded slice [start, end) with the key
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    public abstract Integer getCode();

    public abstract Map getHeaders();
}
