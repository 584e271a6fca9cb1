/*
 * Adds two entries to a caller-supplied mutable map. The stored name goes in under one decoded key
 * through ParcelHelper.putString, and the waitingOn count goes in under a second decoded key.
 */
package app.media;

import java.util.Map;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class WaitingOnInserter extends Lambda implements Function1 {
    private static short[] ENCODED = {20966, 20969, 20965, 20973, 23177, 23199, 23191, 23178, 23191, 23184, 23193, 23251,
            23185, 23184};
    public final String name;
    public final int waitingOn;

    // Decodes ENCODED[start, end) with the given XOR key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    public WaitingOnInserter(String name, int waitingOn) {
        super(1);
        this.name = name;
        this.waitingOn = waitingOn;
    }

    @Override
    public Object invoke(Object mapObj) {
        Map map = (Map) mapObj;
        // The map must be non-null. Existing values under either key are replaced by the puts
        // below.
        SharedChecks.checkNotNull(map, 0);
        ParcelHelper.putString(decode(0, 4, 20872), this.name, map);
        // The raw Map holds objects, so the int is boxed before being put.
        Integer val = Integer.valueOf(this.waitingOn);
        map.put(decode(4, 14, 23294), val);
        return kotlin.Unit.INSTANCE;
    }
}
