/*
 * A map-writing callback: invoke casts its argument to Map, rejects null, and stores the captured
 * $name under a fixed key through MapHelper.setMapValue. It returns kotlin.Unit.INSTANCE and keeps
 * no state besides the name.
 */
package app.media;

import java.util.Map;
import kotlin.jvm.internal.Lambda;

public final class ValueEntryWriter extends Lambda implements ErrorCallback2 {
    private static short[] encoded = {19700, 19707, 19703, 19711};
    public final String $name;

    // Decodes an XOR-masked slice of the table.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    public ValueEntryWriter(String str) {
        super(1);
        this.$name = str;
    }

    @Override
    public Object invoke(Object obj) {
        Map map = (Map) obj;
        // A non-Map argument fails at the cast above; a null one fails here, before the write.
        SharedChecks.checkParameterNotNull(map, 0);
        MapHelper.setMapValue(decode(0, 4, 19610), this.$name, map);
        return kotlin.Unit.INSTANCE;
    }
}
