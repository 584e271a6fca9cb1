/*
 * Parses a line of key/value pairs into a map sorted by key. A decoded marker chooses between two
 * formats. Without the marker, the line is split on one decoded delimiter, and each piece is split
 * again, keeping parts 0 and 1. With the marker, the line is split on another delimiter, and each
 * piece is cut at the position StringHelper.indexOf finds for a fourth string. Keys and values are
 * trimmed and gathered in a linked map that is then copied into a TreeMap.
 */
package app.media;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public abstract class KeyValueParser {
    private static short[] encodedStrings = {
            (short) -8288, (short) -8259, (short) -8259, (short) -8282,
            (short) -5724, (short) -4144, (short) -3371, (short) -3493
    };

    // Decodes a slice of the XOR-encoded string table.
    private static String decodeString(int start, int end, int key) {
        char[] result = new char[end - start];
        int i = 0;
        while (i < end - start) {
            result[i] = (char) (key ^ encodedStrings[start + i]);
            i++;
        }
        return new String(result);
    }

    public static final TreeMap parseKeyValuePairs(String line) {
        Map map;
        if (!StringHelper.contains(line, decodeString(0, 4, -8238), false)) {
            String[] delimiters = new String[1];
            Object[] array = ArgLongWriter.split(line, decodeString(4, 5, -5752), delimiters, 0).toArray(new String[0]);
            int length = array.length;
            map = Exceptions.newLinkedHashMap(BoolStrings.mapCapacity(length));
            for (int i = 0; i < length; i++) {
                String pair = (String) array[i];
                String[] pairDelimiters = new String[1];
                List parts = ArgLongWriter.split(pair, decodeString(5, 6, -4118), pairDelimiters, 0);
                // A later pair with the same trimmed key replaces the earlier value in the map.
                map.put(TextTrim.trim(CollectionUtils.get(parts, 0)), TextTrim.trim(CollectionUtils.get(parts, 1)));
            }
        } else {
            String[] delimiters = CollectionUtils.newStringArray();
            delimiters[0] = decodeString(6, 7, -3335);
            Object[] array2 = StringHelper.split(line, delimiters, 0).toArray(new String[0]);
            int length2 = array2.length;
            map = Exceptions.newLinkedHashMap(BoolStrings.mapCapacity(length2));
            for (int i = 0; i < length2; i++) {
                String pair = (String) array2[i];
                int separator = StringHelper.indexOf(pair, decodeString(7, 8, -3487), 0, false);
                // The key is everything before the separator and the value everything after it, so
                // any further separator characters stay inside the value.
                map.put(TextTrim.trim(Substrings.substring(0, separator, pair)), TextTrim.trim(Substrings.substring(separator + 1, pair.length(), pair)));
            }
        }
        // Copying into a TreeMap drops the line's order: entries come back in natural String key
        // order.
        return new TreeMap<>(map);
    }
}
