/*
 * Concatenates the items of a list into one string, with a one-character decoded separator after
 * each item.
 */
package app.media;

import java.util.Iterator;
import java.util.List;

public abstract class ListJoiner {
    private static short[] encodedStrings = {
            (short) -4507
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

    public static String joinItems(List list) {
        StringBuilder sb = StringBuilders.newBuilder();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            sb.append(CollectionUtils.next(it));
            // The separator follows every item, including the last. Two items give item,
            // separator, item, separator, and an empty list gives an empty string.
            sb.append(decodeString(0, 1, -4514));
        }
        return sb.toString();
    }
}
