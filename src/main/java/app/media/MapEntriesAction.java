/*
 * Writes the action's eight stored values into a caller's map: invoke puts nine entries, each
 * under a key rebuilt by decrypt from its own range of encodedStrings, with some values formatted
 * by helpers such as StatusCodeNames and MeasureSpecFormatter.
 */
package app.media;

import java.util.Map;

public final class MapEntriesAction implements ErrorCallback2 {
    private static short[] encodedStrings = {26504, 26523, 26508, 26509, 26519, 26513, 26512, 18995, 18991, 18997, 18994, 18979, 18981, 19381, 19336, 19336, 19347, 21329, 21327, 21314, 21330, 21326, 19482, 19479, 19483, 19477, 19482, 19462, 25747, 25741, 25744, 25740, 25739, 25745, 25744, 25783, 25741, 25758, 25729, 25783, 25748, 25729, 25735, 16900, 16907, 16922, 16477, 16494, 16495, 16494, 16489, 16510, 16478, 16483, 16510, 16504, 16494, 16495, 16498, 16500, 16501, 16463, 16482, 16491, 16510, 17463, 17412, 17413, 17412, 17411, 17428, 17442, 17413, 17424, 17413, 17428};
    public final int index;
    public final int count;
    public final ComponentContext source;
    public final int offset;
    public final int limit;
    public final boolean enabled;
    public final boolean flagged;
    public final ConfigData config;
    private static String decrypt(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedStrings[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    /**
     * Parameter order differs from field order: source and config come first and the two booleans
     * last, so callers must follow this signature rather than the field list.
     */
    public MapEntriesAction(ComponentContext source, ConfigData config, int index, int count, int offset, int limit, boolean enabled, boolean flagged) {
        this.index = index;
        this.count = count;
        this.source = source;
        this.offset = offset;
        this.limit = limit;
        this.enabled = enabled;
        this.flagged = flagged;
        this.config = config;
    }

    @Override
    public final Object invoke(Object obj) {
        final int i = this.index;
        final int i2 = this.count;
        final ComponentContext componentContext = this.source;
        final int i3 = this.offset;
        final int i4 = this.limit;
        final boolean z = this.enabled;
        final boolean z2 = this.flagged;
        final ConfigData config = this.config;
        // The argument must be a Map, or the cast throws ClassCastException; each map.put below
        // replaces any value already stored under the same key.
        final Map map = (Map) obj;
        ColorValues.putIntEntry(decrypt(0, 7, 26622), map, i);
        map.put(decrypt(7, 13, 19008), StatusCodeNames.describeStatus(i2));
        // A null source throws NullPointerException here, after the first two entries have already
        // been written.
        map.put(decrypt(13, 17, 19431), componentContext.getTitle());
        map.put(decrypt(17, 22, 21286), MeasureSpecFormatter.describeMeasureSpec(i3));
        map.put(decrypt(22, 28, 19570), MeasureSpecFormatter.describeMeasureSpec(i4));
        ArrayAppender.putBoolean(decrypt(28, 43, 25828), map, z);
        ArrayAppender.putBoolean(decrypt(43, 46, 16994), map, z2);
        // A null config throws NullPointerException here, after seven entries have already been
        // written, so the map can be left partly filled.
        map.put(decrypt(46, 65, 16411), config.firstValue);
        map.put(decrypt(65, 76, 17521), config.secondValue);
        // Always returns kotlin.Unit.INSTANCE. The only useful effect is the writes into the map.
        return kotlin.Unit.INSTANCE;
    }
}
