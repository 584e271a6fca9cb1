package app.media;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Map;

public final class RequestLogger {
    private static short[] encodedChars = {2572, 2560, 2562, 2591, 2560, 2588, 2570, 2589, 2608, 2588, 2570, 2588, 2588, 2566,
            2560, 2561, 2608, 2566, 2571, 9949, 9921, 9932, 9940, 9928, 9951, 9970, 9950, 9928, 9950, 9950, 9924, 9922,
            9923, 9970, 9924, 9929, -1612, -1611, -1614, -1627, -1609, -1649, -1607, -1602, -1610, -1601, -9696, -9695,
            -9690, -9679, -9693, -9701, -9687, -9695, -9673, -9673, -9691, -9693, -9695, -5251, -5259, -5260, -5255,
            -5263, -5297, -5261, -5249, -5251, -5280, -5249, -5277, -5255, -5276, -5255, -5249, -5250, -5297, -5256,
            -5263, -5277, -5256, -6002, -5991, -5987, -6001, -5997, -5998, -4499, -4486, -4501, -4499, -4506, -4544,
            -4482, -4501, -4501, -4486, -4494, -4497, -4501, -4544, -4495, -4502, -4494, -4483, -4486, -4499, -5017,
            -5018, -5024, -5012, -5017, -5018, -5007, -5028, -5017, -5018, -5023, -5002, -5020, -5028, -5014, -5011,
            -5019, -5012, -8854, -8862, -8861, -8850, -8858, -8872, -8858, -8860, -8860, -8846, -8843, -8858, -8860,
            -8834, -8872, -8847, -8858, -8853, -8850, -8861, -8858, -8845, -8850, -8856, -8855, -8872, -8862, -8843,
            -8843, -8856, -8843, -2148, -2156, -2155, -2152, -2160, -2130, -2160, -2158, -2158, -2172, -2173, -2160,
            -2158, -2168, -2130, -2169, -2160, -2147, -2152, -2155, -2160, -2171, -2152, -2146, -2145, -2130, -2171,
            -2152, -2148, -2156, -2146, -2172, -2171};
    public final Clock callback;
    public final Map extras;

    private static String decryptString(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    /**
     * The two fixed keys are set first. Entries in map with the same keys replace them, and a null
     * map is skipped.
     */
    public RequestLogger(Clock clock, String str, String str2, Map map) {
        this.callback = clock;
        HashMap params = CollectionUtils.newHashMap();
        params.put(decryptString(0, 19, 2671), str);
        params.put(decryptString(19, 36, 9901), str2);
        if (map != null) {
            params.putAll(map);
        }
        this.extras = params;
    }

    /**
     * Per-call entries override the stored extras. Only merged reaches logEvent, and nothing is
     * logged when callback is null.
     */
    public static final void dispatch(RequestLogger url_params, String str, Map map) {
        AbstractMap merged = CollectionUtils.newHashMap();
        merged.putAll(url_params.extras);
        if (map != null) {
            merged.putAll(map);
        }
        String nestedKey = decryptString(36, 46, -1584);
        HashMap selected = CollectionUtils.newHashMap();
        // Only these seven keys are copied, and only when present in merged.
        copyIfPresent(decryptString(46, 59, -9660), merged, selected);
        copyIfPresent(decryptString(59, 81, -5360), merged, selected);
        copyIfPresent(decryptString(81, 87, -5892), merged, selected);
        copyIfPresent(decryptString(87, 107, -4577), merged, selected);
        copyIfPresent(decryptString(107, 125, -5117), merged, selected);
        copyIfPresent(decryptString(125, 156, -8953), merged, selected);
        copyIfPresent(decryptString(156, 189, -2063), merged, selected);
        ArrayAppender.putNested(selected, nestedKey, merged);
        Clock clock = url_params.callback;
        if (clock != null) {
            clock.logEvent(str, merged);
        }
    }

    /**
     * Uses containsKey, so a key mapped to null is copied as null. Absent keys are never added.
     */
    public static void copyIfPresent(Object obj, AbstractMap map, AbstractMap map2) {
        if (map.containsKey(obj)) {
            map2.put(obj, map.get(obj));
        }
    }
}
