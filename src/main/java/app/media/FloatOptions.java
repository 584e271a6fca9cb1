/*
 * Writes a float into the ranges map of a FilterSpec's target under one fixed decoded key.
 */
package app.media;

import java.util.AbstractMap;

public abstract class FloatOptions {
    private static short[] encodedStrings = {
            (short) -2171, (short) -2174, (short) -2172, (short) -2157,
            (short) -2152, (short) -2159, (short) -2174, (short) -2146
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

    public static final void setOptionalFloat(FilterSpec this_setOptionalFloat, float value) {
        // The key is the same on every call, so each call replaces the value stored by the call
        // before.
        String key = decodeString(0, 8, -2058);
        Float f = value;
        // The map belongs to the target, not to the FilterSpec, so the write is seen by every
        // holder of that target.
        AbstractMap map = this_setOptionalFloat.target.ranges;
        if (f == null) {
            map.remove(key);
        } else {
            map.put(key, f);
        }
    }
}
