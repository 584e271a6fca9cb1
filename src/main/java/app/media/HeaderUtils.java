/*
 * Reads and writes headers on a RequestSpec and parses a long from a header map, taking the header
 * names from the character table.
 */
package app.media;

import java.util.List;
import java.util.Locale;
import java.util.Map;

public abstract class HeaderUtils {
    private static short[] $ = {-5175, -5147, -5148, -5122, -5137, -5148, -5122, -5209, -5160, -5141, -5148, -5139, -5137, -7071, -7091, -7092, -7082, -7097, -7092, -7082, -7153, -7058, -7097, -7092, -7099, -7082, -7094, -4142, -4217, -4148, -4152, -4217, -4133, -4134, -4154, -4217, -4145, -4151, -317, -292, -303, -304, -294, -278, -320, -292, -303, -376, -6021, -6098, -6043, -6047, -6098, -6030, -6029, -6033, -6098, -6042, -6048, -7749, -7698, -7771, -7775, -7698, -7758, -7757, -7761, -7698, -7770, -7776};

    private static String $(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) ($[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Null when the spec has no config; the stored value must be a String or the cast throws.
     */
    public static String getHeaderValue(RequestSpec spec) {
        if (spec.config != null) {
            return (String) spec.config.values.get($(27, 38, -4182));
        }
        return null;
    }

    /**
     * The header value is a fixed prefix followed by ClientInfo.describe().
     */
    public static void applyClientHeader(RequestSpec spec) {
        StringBuilder builder = StringBuilders.newBuilder();
        builder.append($(38, 48, -331));
        builder.append(ClientInfo.describe());
        spec.putHeader($(48, 59, -6141), builder.toString());
    }

    public static boolean hasHeader(RequestSpec spec) {
        RequestConfig config = spec.config;
        if (config != null && config.values.containsKey($(59, 70, -7741))) {
            return true;
        }
        return false;
    }

    /**
     * Returns -1 when map is null or neither header has an entry. The primary header's first value
     * is cut after its last '/' and trimmed, e.g. "x/ 1234" gives 1234; without a '/' the whole
     * value is used. The fallback header's first value is parsed untrimmed, and non-numeric text
     * makes Long.parseLong throw.
     */
    public static long readLongHeader(Map map, boolean z) {
        if (map != null) {
            List headerList = getHeaderList($(0, 13, -5238), map, z);
            String str = null;
            if (headerList != null && !headerList.isEmpty()) {
                String first = (String) headerList.get(0);
                // the number follows the last '/'
                str = first.substring(first.lastIndexOf(47) + 1).trim();
            } else {
                List fallbackList = getHeaderList($(13, 27, -7134), map, z);
                if (fallbackList != null && !fallbackList.isEmpty()) {
                    str = (String) fallbackList.get(0);
                }
            }
            if (str != null) {
                return Long.parseLong(str);
            }
        }
        return -1L;
    }

    /**
     * The exact key is tried first; the US-locale lowercase key is tried only when z is true.
     * Returns null when neither is present, and map must not be null.
     */
    public static List getHeaderList(String str, Map map, boolean z) {
        if (map.containsKey(str)) {
            return (List) map.get(str);
        }
        return (!z || !map.containsKey(str.toLowerCase(Locale.US))) ? null : (List) map.get(str.toLowerCase(Locale.US));
    }
}
