/*
 * Puts the captured $name into the given map under a fixed key with Map.put. It then stores the
 * Boolean from SharedHelpers.trueValue under a second key through MapHelper.setMapValue and
 * returns kotlin.Unit.INSTANCE.
 */
package app.media;

import java.util.Map;
import kotlin.jvm.internal.Lambda;

public final class NamedTrueFlagSetter extends Lambda implements ErrorCallback2 {
    private static short[] encoded = {20969, 20966, 20970, 20962, 24533, 24515, 24529, 24555, 24524, 24534, 24519, 24528,
            24528, 24535, 24530, 24534, 24519, 24518};
    public final String $name;

    // Decodes an XOR-masked slice of the table.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    public NamedTrueFlagSetter(String str) {
        super(1);
        this.$name = str;
    }

    @Override
    public Object invoke(Object obj) {
        Map map = (Map) obj;
        SharedChecks.checkParameterNotNull(map, 0);
        // The name is written first, so it is present even if the flag write below throws.
        map.put(decode(0, 4, 20871), this.$name);
        // The flag value comes from SharedHelpers.trueValue rather than a literal.
        Boolean valueOf = SharedHelpers.trueValue();
        MapHelper.setMapValue(decode(4, 18, 24482), valueOf, map);
        return kotlin.Unit.INSTANCE;
    }
}
