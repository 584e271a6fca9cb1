/*
 * Holds a primary Bundle, a secondary Bundle and a set of keys. During construction it writes the
 * same two preset entries into both bundles: a boolean flag set to true and an integer set to 100.
 * Each key is decoded once and reused for both bundles, so the two bundles always end up with
 * matching entries under those keys.
 */
package app.media;

import android.os.Bundle;

import java.util.Set;

public abstract class BundleSetConfig {

    public final Bundle primaryBundle;
    public final Bundle secondaryBundle;
    public final Set keys;
    private static short[] encodedChars = {1021, 1010, 1016, 1006, 1011, 1013, 1016, 996, 946, 1023, 1006, 1017, 1016, 1017, 1010, 1000, 1013, 1021, 1008, 1007, 946, 990, 969, 978, 984, 976, 985, 963, 983, 985, 965, 963, 981, 975, 963, 989, 969, 968, 979, 963, 975, 985, 976, 985, 991, 968, 963, 989, 976, 976, 979, 971, 985, 984, 5455, 5440, 5450, 5468, 5441, 5447, 5450, 5462, 5376, 5453, 5468, 5451, 5450, 5451, 5440, 5466, 5447, 5455, 5442, 5469, 5376, 5484, 5499, 5472, 5482, 5474, 5483, 5489, 5477, 5483, 5495, 5489, 5498, 5495, 5502, 5483, 5489, 5502, 5500, 5479, 5473, 5500, 5479, 5498, 5495, 5489, 5496, 5487, 5474, 5499, 5483};

    // Decodes an XOR-masked string from encodedChars.
    private static String $(int i, int i2, int i3) {
        int i4 = i2 - i;
        char[] cArr = new char[i4];
        for (int i5 = 0; i5 < i2 - i; i5++) {
            cArr[i5] = (char) (encodedChars[i + i5] ^ i3);
        }
        return new String(cArr);
    }

    public BundleSetConfig(Bundle bundle, Bundle bundle2, Set set) {
        this.primaryBundle = bundle;
        this.secondaryBundle = bundle2;
        this.keys = set;
        // Chars 0 to 53 form the boolean key. Chars 54 to 104 form the integer key used below, so
        // the two keys never overlap in the table.
        String booleanKey = $(0, 54, 924);
        bundle.putBoolean(booleanKey, true);
        bundle2.putBoolean(booleanKey, true);
        String intKey = $(54, 105, 5422);
        bundle.putInt(intKey, 100);
        bundle2.putInt(intKey, 100);
    }
}
