/*
 * Represents a status as an int code, with three shared instances NONE, ENABLED and FAILED holding
 * 0, 1 and 2. toString maps the code to one of three decoded messages. Codes 0 and 1 each have
 * their own message, and every other code, FAILED's 2 included, shares the third. Instances made
 * through the public constructor follow the same mapping, and instances compare by identity only.
 */
package app.media;

public final class Status3 {
    private static short[] encodedChars = {19143, 19172, 19192, 19197, 19168, 19143, 19169, 19172, 19172, 19195, 19174, 19168, 19143, 19168, 19189, 19168, 19169, 19175, 19118, 19124, 19153, 19142, 19142, 19163, 19142, 19147, 19143, 19140, 19160, 19165, 19136, 19147, 19140, 19142, 19163, 19140, 19153, 19142, 19136, 19149, 19147, 19162, 19163, 19136, 19147, 19152, 19153, 19159, 19160, 19157, 19142, 19153, 19152, 29434, 29401, 29381, 29376, 29405, 29434, 29404, 29401, 29401, 29382, 29403, 29405, 29434, 29405, 29384, 29405, 29404, 29402, 29331, 29321, 29436, 29415, 29416, 29439, 29416, 29408, 29413, 29416, 29419, 29413, 29420, 17794, 17825, 17853, 17848, 17829, 17794, 17828, 17825, 17825, 17854, 17827, 17829, 17794, 17829, 17840, 17829, 17828, 17826, 17899, 17905, 17808, 17799, 17808, 17816, 17821, 17808, 17811, 17821, 17812};
    public static final Status3 NONE;
    public static final Status3 ENABLED;
    public static final Status3 FAILED;

    public final int code;

    private static String decodeString(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    static {
        Status3 status3 = new Status3(0);
        NONE = status3;
        Status3 status32 = new Status3(1);
        ENABLED = status32;
        Status3 status33 = new Status3(2);
        FAILED = status33;
    }

    public Status3(int i) {
        this.code = i;
    }

    @Override
    public String toString() {
        // Example: new Status3(7).toString() returns the same text as FAILED.toString(), because
        // any code other than 0 or 1 takes the middle branch.
        int i = this.code;
        if (i == 0) {
            return decodeString(84, 113, 17873);
        } else if (i != 1) {
            return decodeString(0, 53, 19092);
        } else {
            return decodeString(53, 84, 29353);
        }
    }
}
