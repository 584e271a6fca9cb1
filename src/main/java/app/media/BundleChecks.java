/*
 * Copies Android bundles and checks that a value stored in a bundle has exactly an expected class,
 * throwing when it does not or when a required key is missing. Error messages are built from
 * ranges of the shared encoded table through decode. requireByteArray adds a presence check in
 * front of checkValueType, and checkBundleValue applies the same check to a key of any BaseBundle.
 */
package app.media;

import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;

public class BundleChecks {

    private static short[] encoded = {-4437, -4458, -4450, -4469, -4467, -4454, -4473, -4480, -4471, -4396, -4402, -180, -231,
            -254, -248, -247, -226, -180, -249, -247, -235, -180, -5808, -5870, -5883, -5884, -5808, -5881, -5871,
            -5885, -5814, -5808, -6605, -6633, -6643, -6643, -6633, -6640, -6631, -6562, -6644, -6629, -6641, -6645,
            -6633, -6644, -6629, -6630, -6562, -6635, -6629, -6649, -6588, -6562};

    /**
     * Builds a string of end - start chars, each being the table entry at start + index XORed with
     * key and cut to 16 bits; end is exclusive, so decode(0, 11, k) reads entries 0 through 10 and
     * gives an 11-character string.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public static Bundle copyBundle(Bundle bundle) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Older platforms lack deepCopy, so round-trip the bundle through a parcel.
            Parcel parcel = Parcel.obtain();
            try {
                // The start position is recorded so that the parcel can be rewound to it after
                // writing and the read begins exactly where the bundle was written.
                int dataPosition = parcel.dataPosition();
                parcel.writeBundle(bundle);
                parcel.setDataPosition(dataPosition);
                Bundle readBundle = ArrayBuilder.readBundle(parcel, BundleChecks.class);
                // The bundle read back is validated before it is returned; recycle in the finally
                // block runs whether this returns or throws.
                Guards.validate(readBundle);
                return readBundle;
            } finally {
                parcel.recycle();
            }
        } else {
            return bundle.deepCopy();
        }
    }

    public static void checkBundleValue(BaseBundle baseBundle, Class<?> cls, String str) {
        checkValueType(cls, baseBundle.get(str), str);
    }

    /**
     * The comparison uses class identity, so a value whose class is a subclass of cls fails the
     * check, while a null value passes without any check.
     */
    public static void checkValueType(Class<?> cls, Object obj, String str) {
        if (obj != null) {
            Class<?> actualClass = obj.getClass();
            if (actualClass != cls) {
                StringBuilder message = SharedHelpers.newBuilder().append(decode(0, 11, -4370)).append(cls).append(decode(11, 22, -148)).append(str);
                throw DirUtils.typeMismatch(actualClass, decode(22, 32, -5776), message);
            }
        }
    }

    /**
     * Unlike checkValueType, a null or absent value throws here instead of passing, so a
     * successful return means the key holds a value whose class is exactly byte[].
     */
    public static void requireByteArray(String key, Bundle bundle) {
        Object obj = bundle.get(key);
        if (obj != null) {
            checkValueType(byte[].class, obj, key);
        } else {
            throw ComposeChanges.missingKey(key, SharedHelpers.newBuilder().append(decode(32, 54, -6530)));
        }
    }
}
