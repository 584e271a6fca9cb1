/*
 * Wraps a Map, and delegates both equality and hashing to that map. DEFAULT holds a single entry
 * whose value is EntryValues.defaultEntry(), stored under a key produced by decode.
 */
package app.media;

import java.util.Map;

public final class ValueMap {
    /**
     * encoded must be declared before DEFAULT, because static fields initialise in textual order
     * and DEFAULT's decode call reads this table. Moving the table below DEFAULT would leave it
     * null during class initialisation.
     */
    private static short[] encoded = {3178, 3188, 3195, 3188, 22295, 22322, 22317, 22334, 22302, 22335, 22322, 22319, 22322, 22325, 22332, 22293, 22334, 22319, 22316, 22324, 22313, 22320, 22296, 22324, 22325, 22333, 22322, 22332, 22387, 22312, 22334, 22313, 22322, 22330, 22327, 22322, 22305, 22334, 22335, 22293, 22334, 22319, 22316, 22324, 22313, 22320, 22296, 22324, 22325, 22333, 22322, 22332, 22374};
    public static final ValueMap DEFAULT = new ValueMap(MapHelpers.singletonMap(decode(0, 4, 3101), EntryValues.defaultEntry()));
    public final Map values;

    private static final String decode(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encoded[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public ValueMap(Map map) {
        // The reference is stored as given, so later changes made through the caller's map are
        // visible through values.
        this.values = map;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            // Two ValueMaps are equal when their maps compare equal through Checks.areEqual,
            // regardless of the map implementation.
            return (obj instanceof ValueMap) && Checks.areEqual(this.values, ((ValueMap) obj).values);
        }
        return true;
    }

    @Override
    public int hashCode() {
        return CoreHelpers.mapHash(this.values);
    }

    @Override
    public String toString() {
        StringBuilder builder = CoreHelpers.newStringBuilder();
        builder.append(decode(4, 53, 22363));
        return BuilderHelpers.finishWithMap(this.values, builder);
    }
}
