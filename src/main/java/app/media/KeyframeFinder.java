/*
 * Scans a list of maps for the first entry whose numeric field, multiplied by 1000, is at or below
 * a time d. It then reads a nested map from that entry and returns two integers from it as an
 * IntPair2. Every lookup key and log text comes from decodeString. Each outcome is logged through
 * MediaLogger under one tag. No match, or no nested map, returns null. A nested map lacking either
 * integer throws the exception built by SharedHelpers.newStateException.
 */
package app.media;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class KeyframeFinder {
    /**
     * list must be non-null. Every element reached by the scan must be a Map, or the cast throws
     * ClassCastException. An empty list yields null.
     */
    public static final IntPair2 findAtTime(List list, double d) {
        Object obj;
        Map obj2;
        Iterator it = list.iterator();
        // First entry whose scaled value is not above d
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            Map map = (Map) obj;
            // Example: a stored value of 2.5 scales to 2500.0, so the entry matches when d is
            // 2500.0 or more. The first match in list order wins, so the caller's ordering decides
            // which entry is chosen.
            if (d >= DoubleUtil.toDouble(map.get(KeyframeFinder.decodeString(0, 21, -191))) * 1000.0d) {
                break;
            }
        }
        // When the loop ran out, obj is null here, so map2 is null and the nested lookup is
        // skipped.
        Map map2 = (Map) obj;
        if (map2 != null) {
            obj = map2.get(KeyframeFinder.decodeString(21, 27, -6958));
        } else {
            obj = null;
        }
        // A nested value that is missing or is not a Map is handled the same as no match: it is
        // logged and null is returned.
        if (obj instanceof Map) {
            obj2 = (Map) obj;
        } else {
            obj2 = null;
        }
        String decodeString = KeyframeFinder.decodeString(27, 49, -7054);
        if (obj2 != null) {
            MediaLogger.log(decodeString, KeyframeFinder.decodeString(49, 68, -9511));
            // Both integer fields are required, and a missing one throws with the same
            // decodeString2 message. This field is checked first, then the second.
            Object obj3 = obj2.get(KeyframeFinder.decodeString(68, 71, -7511));
            String decodeString2 = KeyframeFinder.decodeString(71, 95, -1442);
            if (obj3 != null) {
                // SharedHelpers.toInt converts the stored object. This value becomes the first
                // element of the returned pair, and the field read next becomes the second.
                int first = SharedHelpers.toInt(obj3);
                Object obj4 = obj2.get(KeyframeFinder.decodeString(95, 107, -10174));
                if (obj4 != null) {
                    return new IntPair2(first, SharedHelpers.toInt(obj4));
                }
                throw SharedHelpers.newStateException(decodeString2);
            }
            throw SharedHelpers.newStateException(decodeString2);
        }
        MediaLogger.log(decodeString, KeyframeFinder.decodeString(107, 133, -4579));
        return null;
    }

    /**
     * Uses the same slice-and-XOR scheme as the other classes, yielding i2 - i characters. For
     * example, (27, 49, ...) gives the 22-character log tag.
     */
    private static String decodeString(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (KeyframeFinder.encodedStrings[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    /**
     * Holds the map keys, log tag and messages in one table. Each caller picks its slice and XOR
     * key.
     */
    private static short[] encodedStrings = new short[]{(short) -212, (short) -216, (short) -209, (short) -226, (short) -221, (short) -224, (short) -209, (short) -219, (short) -202, (short) -216, (short) -219, (short) -203, (short) -215, (short) -226, (short) -216, (short) -209, (short) -226, (short) -212, (short) -221, (short) -207, (short) -206, (short) -6992, (short) -7001, (short) -6991, (short) -6983, (short) -6985, (short) -7002, (short) -7119, (short) -7146, (short) -7138, (short) -7133, (short) -7161, (short) -7149, (short) -7138, (short) -7141, (short) -7162, (short) -7157, (short) -7120, (short) -7161, (short) -7151, (short) -7143, (short) -7145, (short) -7162, (short) -7134, (short) -7149, (short) -7168, (short) -7167, (short) -7145, (short) -7168, (short) -9579, (short) -9578, (short) -9571, (short) -9482, (short) -9555, (short) -9540, (short) -9567, (short) -9555, (short) -9556, (short) -9557, (short) -9540, (short) -9479, (short) -9539, (short) -9540, (short) -9557, (short) -9552, (short) -9553, (short) -9540, (short) -9539, (short) -7483, (short) -7482, (short) -7475, (short) -1524, (short) -1477, (short) -1489, (short) -1493, (short) -1481, (short) -1492, (short) -1477, (short) -1478, (short) -1410, (short) -1496, (short) -1473, (short) -1486, (short) -1493, (short) -1477, (short) -1410, (short) -1495, (short) -1473, (short) -1491, (short) -1410, (short) -1488, (short) -1493, (short) -1486, (short) -1486, (short) -1424, (short) -10186, (short) -10201, (short) -10182, (short) -10186, (short) -10185, (short) -10192, (short) -10201, (short) -10211, (short) -10191, (short) -10197, (short) -10184, (short) -10201, (short) -4525, (short) -4494, (short) -4547, (short) -4481, (short) -4504, (short) -4482, (short) -4490, (short) -4488, (short) -4503, (short) -4547, (short) -4482, (short) -4494, (short) -4504, (short) -4495, (short) -4487, (short) -4547, (short) -4481, (short) -4488, (short) -4547, (short) -4487, (short) -4488, (short) -4497, (short) -4492, (short) -4501, (short) -4488, (short) -4487};
}
