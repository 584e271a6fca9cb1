/*
 * Builds a mutable parameter map by copying the caller's map and, when a time value is given,
 * adding it as a string under two keys. The clock is stored as source. expiryTime stays at zero
 * until a caller sets it.
 */
package app.media;

import java.util.Map;

public final class RequestParams {
    public long expiryTime;
    public final Map params;
    public final Clock source;
    private static short[] encodedChars = {4829, 4818, 4823, 4830, 4836, 4808, 4818, 4801, 4830, 7282, 7273, 7282, 7271, 7274, 7257, 7268, 7295, 7282, 7267, 7285};

    // Decodes an XOR-masked string from encodedChars.
    private static String $(int i, int i2, int i3) {
        int i4 = i2 - i;
        char[] cArr = new char[i4];
        for (int i5 = 0; i5 < i2 - i; i5++) {
            cArr[i5] = (char) (encodedChars[i + i5] ^ i3);
        }
        return new String(cArr);
    }

    public RequestParams(Clock clock, Map map, long j) {
        this.params = CollectionFactory.newMap();
        // A null map is allowed and yields a map that holds only the optional time entries.
        if (map != null) {
            this.params.putAll(map);
        }
        // -1 means no value. For j = 1500 both keys get "1500", while j = -1 adds neither key.
        if (j != -1) {
            String key = $(0, 9, 4795);
            String strValueOf = String.valueOf(j);
            this.params.put(key, strValueOf);
            this.params.put($(9, 20, 7174), strValueOf);
        }
        this.source = clock;
    }
}
