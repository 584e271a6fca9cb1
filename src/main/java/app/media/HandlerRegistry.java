/*
 * Stores a fixed array of HandlerSpec values and a map from HandlerKey to LifecycleSteps. lookup
 * returns the mapped steps, or throws a runtime exception with a message from the encoded table
 * when the key has no entry. The map starts empty, so every lookup fails until mappings are added.
 */
package app.media;

import java.util.Map;

public class HandlerRegistry {
    private static short[] encoded = {-4907, -4871, -4869, -4890, -4871, -4872, -4877, -4872, -4894,
            -4938, -4872, -4871, -4894, -4938, -4873, -4896, -4873, -4865, -4870, -4873, -4876,
            -4870, -4877, -4936, -4938, -4910, -4865, -4878, -4938, -4881, -4871, -4893, -4938,
            -4873, -4878, -4878, -4938, -4891, -4890, -4877, -4875, -4865, -4880, -4881, -4938,
            -4894, -4866, -4877, -4938, -4878, -4877, -4890, -4877, -4872, -4878, -4877, -4872,
            -4875, -4881, -4938, -4871, -4892, -4938, -4894, -4866, -4877, -4938, -4890, -4870,
            -4893, -4879, -4865, -4872, -4938, -4875, -4871, -4872, -4880, -4865, -4879, -4893,
            -4892, -4873, -4894, -4865, -4871, -4872, -4951 };

    /**
     * XORs each element of data[start, end) with key to rebuild the message chars.
     */
    private static String decode(short[] data, int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) ((data[start + i]) ^ key);
        }
        return new String(chars);
    }

    public boolean initialized;
    public final HandlerSpec[] handlers;
    /**
     * Keyed by HandlerKey, so lookups depend on that type's equals and hashCode.
     */
    public final Map entries = ArrayBuilder.newHashMap();

    public HandlerRegistry(HandlerSpec[] handlerArr) {
        this.handlers = handlerArr;
    }

    /**
     * Never returns null: a missing key, or a key mapped to null, throws instead.
     */
    public LifecycleSteps lookup(HandlerKey key) {
        LifecycleSteps lifecycleSteps = (LifecycleSteps) this.entries.get(key);
        if (lifecycleSteps != null) {
            return lifecycleSteps;
        }
        throw SharedHelpers.newRuntimeException(decode(encoded, 0, 88, -4970));
    }
}
