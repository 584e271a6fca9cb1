/*
 * Holds the platform's shared MimeTypeMap and two fixed two-entry string maps built from decoded
 * text, in which reverseMapping maps each value of mapping back to its key. Static fields
 * initialize in textual order, so encodedStrings is filled before the map initializers call
 * decodeString.
 */
package garteto.mime;

import android.webkit.MimeTypeMap;

import com.facebook.common.internal.ImmutableMap;

import java.util.Map;

public final class MimeTypes {

    private static short[] encodedStrings = {331, 335, 323, 325, 327, 269, 330, 327, 331, 324, 4454, 4459, 4455, 4456,
            3234, 3238, 3242, 3244, 3246, 3300, 3235, 3246, 3234, 3240, 452, 457, 453, 463};

    /**
     * Each entry comes from its own slice with its own key; the slices 0–10, 10–14, 14–24 and
     * 24–28 cover the array without overlap.
     */
    private static String decodeString(int start, int end, int key) {
        int length = end - start;
        char[] res = new char[length];
        for (int j = 0; j < length; j++) {
            res[j] = (char) (encodedStrings[start + j] ^ key);
        }
        return new String(res);
    }

    public static final MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();

    public static final Map<String, String> mapping = ImmutableMap.of(
            decodeString(0, 10, 290), decodeString(10, 14, 4366),
            decodeString(14, 24, 3275), decodeString(24, 28, 428));

    // Same pairs as mapping, with keys and values swapped
    public static final Map<String, String> reverseMapping = ImmutableMap.of(
            decodeString(10, 14, 4366), decodeString(0, 10, 290),
            decodeString(24, 28, 428), decodeString(14, 24, 3275));
}
