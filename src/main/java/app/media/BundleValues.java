/*
 * Reads a Long stored in a Bundle under a key. It fails through SharedHelpers.newIllegalArgument
 * in three separate cases: the key is absent, the stored value is not a Long, or the cast result
 * is null. Each message is formatted with the key, and the type-mismatch message also carries the
 * expected type's simple name.
 */
package app.media;

import android.os.Bundle;

public abstract class BundleValues {
    private static short[] ENCODED = {-3054, -3067, -3064, -3055, -3071, -3004, -3070, -3061, -3050, -3004, -3050, -3071,
            -3051, -3055, -3059, -3050, -3071, -3072, -3004, -3057, -3071, -3043, -3004, -3007, -3049, -3004, -3059,
            -3049, -3004, -3062, -3055, -3064, -3064, -9993, -10016, -10003, -9996, -10012, -10079, -10009, -10002,
            -9997, -10079, -9997, -10012, -10000, -9996, -10008, -9997, -10012, -10011, -10079, -10006, -10012, -9992,
            -10079, -10076, -9998, -10079, -10008, -9998, -10079, -10001, -10002, -9995, -10079, -10002, -10009, -10079,
            -9995, -9992, -9999, -10012, -10079, -10075, -9998, -3972, -3982, -3986, -4041, -4046, -3996, -4041, -3970,
            -3996, -4041, -3974, -3970, -3996, -3996, -3970, -3975, -3984, -4041, -3979, -3998, -3997, -4041, -3995,
            -3982, -3994, -3998, -3970, -3995, -3982, -3981};

    // XOR-decodes ENCODED[start..end) with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public static Object getLongValue(Bundle bundle, String key) {
        // Absence is tested separately because bundle.get returns null both for a missing key and
        // for a key stored with null.
        if (!bundle.containsKey(key)) {
            Object[] args = new Object[]{key};
            throw SharedHelpers.newIllegalArgument(ArrayUtil.format(decode(76, 106, -4073), args));
        }
        Class<Long> type = Long.class;
        Object value = bundle.get(key);
        // isInstance is false for null, so a key stored with a null value fails here rather than
        // at the null check further down.
        if (!type.isInstance(value)) {
            Object[] args = ObjectArrays.newArrayWith(key, 0);
            // Slot 0 already holds the key, and slot 1 receives the expected type's simple name
            // for the mismatch message.
            args[1] = Long.class.getSimpleName();
            throw SharedHelpers.newIllegalArgument(ArrayUtil.format(decode(33, 76, -10111), args));
        }
        // The value is returned as Object even though it is always a Long at this point.
        Object result = Long.class.cast(value);
        if (result == null) {
            Object[] args = new Object[]{key};
            throw SharedHelpers.newIllegalArgument(ArrayUtil.format(decode(0, 33, -2972), args));
        }
        return result;
    }
}
