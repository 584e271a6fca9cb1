/*
 * Writes two entries into the given map. The captured $name goes under one fixed key through a
 * plain put, and Boolean false goes under a second key through MapHelper.setMapValue. It returns
 * kotlin.Unit.INSTANCE.
 */
package app.media;

import java.util.Map;
import kotlin.jvm.internal.Lambda;

public final class NamedFlagSetter extends Lambda implements ErrorCallback2 {
    private static short[] encoded = {18072, 18071, 18075, 18067, 20085, 20067, 20081, 20043, 20076, 20086, 20071, 20080,
            20080, 20087, 20082, 20086, 20071, 20070};
    public final String $name;

    // Decodes an XOR-masked slice of the table.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    public NamedFlagSetter(String str) {
        super(1);
        this.$name = str;
    }

    @Override
    public Object invoke(Object obj) {
        Map map = (Map) obj;
        SharedChecks.checkParameterNotNull(map, 0);
        // Map.put replaces any earlier value under this key.
        map.put(decode(0, 4, 18166), this.$name);
        Boolean bool = false;
        // Storing false here is the only difference from NamedTrueFlagSetter, which stores true
        // under the same kind of key.
        MapHelper.setMapValue(decode(4, 18, 19970), bool, map);
        return kotlin.Unit.INSTANCE;
    }
}
