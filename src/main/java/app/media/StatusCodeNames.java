/*
 * Maps integer status codes to display names in two separate ways: describeStatus covers a fixed
 * range with its own table of names, while getName hands the code to the Play services status code
 * helper.
 */
package app.media;

import com.google.android.gms.common.api.CommonStatusCodes;

public abstract class StatusCodeNames {
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Each code from -2 through 7 returns its own slice of the encoded table; for instance, 0
     * reads the entries at indexes 41 to 51. Any other value, such as 8 or -3, throws a runtime
     * exception built with the offending code.
     */
    public static final String describeStatus(int status) {
        switch (status) {
            case -2:
                return decode(33, 37, -3916);
            case -1:
                return decode(37, 41, -8595);
            case 0:
                return decode(41, 52, -5072);
            case 1:
                return decode(52, 64, -3463);
            case 2:
                return decode(64, 79, -4032);
            case 3:
                return decode(79, 95, -6955);
            case 4:
                return decode(95, 110, -1536);
            case 5:
                return decode(110, 126, -2716);
            case 6:
                return decode(126, 149, -1579);
            case 7:
                return decode(149, 173, -7003);
            default:
                StringBuilder sb = SharedHelpers.newStringBuilder();
                // The helper returns the exception and it is thrown here, so no code path out of
                // the switch returns without a name.
                throw AndroidUtils.newRuntimeExceptionWithInt(decode(0, 33, -3345), sb, status);
        }
    }

    /**
     * Packed character data read only through decode; every name and the error message live in
     * this one array at fixed offsets.
     */
    private static short[] encoded = {-3398, -3455, -3452, -3455, -3456, -3432, -3455, -3377, -3444, -3442, -3453, -3444, -3430, -3453, -3442, -3429, -3446, -3377, -3453, -3442, -3434, -3456, -3430, -3429, -3377, -3428, -3456, -3430, -3427, -3444, -3446, -3371, -3377, -3904, -3887, -3897, -3904, -8701, -8702, -8701, -8696, -5053, -5035, -5052, -5022, -5025, -5025, -5052, -5021, -5047, -5026, -5037, -3574, -3556, -3571, -3541, -3562, -3562, -3571, -3528, -3574, -3584, -3561, -3558, -4045, -4059, -4044, -4077, -4055, -4038, -4059, -4077, -4048, -4059, -4061, -4077, -4039, -4050, -4061, -7002, -6992, -7007, -7034, -6980, -6993, -6992, -7034, -7003, -6992, -6986, -7020, -7002, -6996, -6981, -6986, -1419, -1424, -1436, -1439, -1420, -1435, -1453, -1420, -1439, -1420, -1435, -1453, -1415, -1426, -1437, -2799, -2796, -2816, -2811, -2800, -2815, -2761, -2800, -2811, -2800, -2815, -2779, -2793, -2787, -2806, -2809, -1608, -1616, -1612, -1626, -1632, -1625, -1616, -1654, -1626, -1616, -1631, -1658, -1604, -1617, -1616, -1658, -1627, -1616, -1610, -1658, -1620, -1605, -1610, -6968, -6976, -6972, -6954, -6960, -6953, -6976, -6918, -6954, -6976, -6959, -6922, -6964, -6945, -6976, -6922, -6955, -6976, -6970, -6940, -6954, -6948, -6965, -6970};

    /** The name of a common status code of the Play services APIs ("unknown status code: n" for others). */
    public static final String getName(int statusCode) {
        return CommonStatusCodes.getStatusCodeString(statusCode);
    }
}
