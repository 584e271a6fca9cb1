package app.media;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public abstract class DeviceChecks {
    private static short[] encoded = {4663, 4650, 4647, 4650, 4649, 4640, 4646, 4657, 4663, 4652, 4646};

    /**
     * Evaluated once during class initialisation and compared with exact equality against the
     * lowercased fingerprint. encoded must stay declared above this field, because static
     * initialisers run in textual order.
     */
    public static final boolean isFlaggedDevice = CamelCaseHelper.toLower(Build.FINGERPRINT).equals(decode(0, 11, 4677));

    // XOR-decodes encoded[start, end) with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    /** Whether the device is not a watch (a watch does not offer the cache client). */
    public static boolean isSupported(Context context) {
        return !context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_WATCH);
    }
}
