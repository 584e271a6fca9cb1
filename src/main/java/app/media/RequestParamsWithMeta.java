/*
 * Copies the caller's map, adds a default value under one key when that key is absent, and, when a
 * TrackFormat is given, adds its numeric fields as strings. The format entries are merged last, so
 * they replace caller entries that have the same keys. The clock is kept as source, and expiryTime
 * stays at zero until a caller sets it.
 */
package app.media;

import java.util.Map;

public final class RequestParamsWithMeta {
    public long expiryTime;
    public final Map params;
    public final Clock source;
    private static short[] encodedChars = {8829, 8821, 8820, 8825, 8817, 8783, 8804, 8809, 8800, 8821, 1504, 1535, 1522, 1523, 1529, 3661, 3672, 3659, 3678, 3676, 3661, 3686, 3662, 3664, 3677, 3661, 3665, 6604, 6617, 6602, 6623, 6621, 6604, 6631, 6608, 6621, 6609, 6623, 6608, 6604, 2308, 2321, 2306, 2327, 2325, 2308, 2351, 2322, 2329, 2308, 2351, 2306, 2321, 2308, 2325, 9984, 10005, 9990, 10003, 10001, 9984, 10027, 9990, 10011, 9984, 10005, 9984, 10013, 10011, 10010, 10027, 10005, 10010, 10003, 10008, 10001};

    // Decodes an XOR-masked string from encodedChars.
    private static String $(int i, int i2, int i3) {
        int i4 = i2 - i;
        char[] cArr = new char[i4];
        for (int i5 = 0; i5 < i2 - i; i5++) {
            cArr[i5] = (char) (encodedChars[i + i5] ^ i3);
        }
        return new String(cArr);
    }

    public RequestParamsWithMeta(Clock clock, TrackFormat trackFormat, Map map) {
        this.params = CollectionFactory.newMap();
        // map is copied without a null check, so callers must pass a map here, unlike in
        // RequestParams.
        this.params.putAll(map);
        String key = $(0, 10, 8720);
        // The default from chars 10 to 14 is written only when the caller did not supply this key,
        // so a caller's value always wins here.
        if (!this.params.containsKey(key)) {
            this.params.put(key, $(10, 15, 1430));
        }
        if (trackFormat != null) {
            // Format fields are collected in a separate map and merged with one putAll at the end,
            // which overwrites any caller entry under the same key.
            Map extraParams = CollectionFactory.newMap();
            int i = trackFormat.primaryValue;
            // Zero is treated as unset for the first three fields and is skipped, while baseValue
            // is added even when it is zero. For primaryValue = 0 and secondaryValue = 720, only
            // the second key appears.
            if (i != 0) {
                extraParams.put($(15, 27, 3641), String.valueOf(i));
            }
            int i2 = trackFormat.secondaryValue;
            if (i2 != 0) {
                extraParams.put($(27, 40, 6584), String.valueOf(i2));
            }
            if (trackFormat.getDerivedValue() != 0) {
                extraParams.put($(40, 55, 2416), String.valueOf(trackFormat.getDerivedValue()));
            }
            extraParams.put($(55, 76, 10100), String.valueOf(trackFormat.baseValue));
            this.params.putAll(extraParams);
        }
        this.source = clock;
    }
}
