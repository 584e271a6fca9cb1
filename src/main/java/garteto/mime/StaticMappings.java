/*
 * A single immutable two-entry string map whose keys and values are rebuilt by decodeString from
 * fixed slices of encodedStrings when the class initializes.
 */
package garteto.mime;

import com.facebook.common.internal.ImmutableMap;

import java.util.Map;

public final class StaticMappings {

    private static short[] encodedStrings = {11193, 11186, 11196, 6071, 6069, 6078, 6079, 6070, 6133, 6077, 6070,
            6062, 6076, 6135, 6072, 6067, 6068, 6075, 6056, 6051, 5079, 5073, 5068, 3410, 3405, 3392, 3393, 3403, 3339,
            3420, 3337, 3401, 3397, 3408, 3414, 3403, 3415, 3407, 3397};

    /**
     * The first map entry comes from slices 20–23 and 23–39, and the second from slices 0–3 and
     * 3–20, each read with its own key.
     */
    private static String decodeString(int start, int end, int key) {
        int length = end - start;
        char[] res = new char[length];
        for (int j = 0; j < length; j++) {
            res[j] = (char) (encodedStrings[start + j] ^ key);
        }
        return new String(res);
    }

    public static final Map<String, String> mappings =
            ImmutableMap.of(
                    decodeString(20, 23, 5050), decodeString(23, 39, 3364), decodeString(0, 3, 11230), decodeString(3, 20, 6106));
}
