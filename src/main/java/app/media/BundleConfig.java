/*
 * Holds two caller-supplied Bundles and a callback, and during construction writes fixed boolean
 * flags into the bundles. One key is set to false in both bundles, and a second key is set to true
 * only in the primary bundle. The bundles are the caller's own objects, so these writes are
 * visible to whoever passed them in, and every subclass starts from the same preset flags.
 */
package app.media;

import android.os.Bundle;

public abstract class BundleConfig {

    public final NonEmptyCharPair callback;
    public final Bundle primaryBundle;
    public final Bundle secondaryBundle;
    private static short[] encodedChars = {5906, 5917, 5911, 5889, 5916, 5914, 5911, 5899, 5981, 5904, 5889, 5910, 5911, 5910, 5917, 5895, 5914, 5906, 5919, 5888, 5981, 5937, 5926, 5949, 5943, 5951, 5942, 5932, 5944, 5942, 5930, 5932, 5946, 5920, 5932, 5938, 5926, 5927, 5948, 5932, 5920, 5942, 5951, 5942, 5936, 5927, 5932, 5938, 5951, 5951, 5948, 5924, 5942, 5943, 6687, 6672, 6682, 6668, 6673, 6679, 6682, 6662, 6736, 6685, 6668, 6683, 6682, 6683, 6672, 6666, 6679, 6687, 6674, 6669, 6736, 6716, 6699, 6704, 6714, 6706, 6715, 6689, 6709, 6715, 6695, 6689, 6702, 6700, 6715, 6712, 6715, 6700, 6689, 6711, 6707, 6707, 6715, 6714, 6711, 6719, 6698, 6715, 6706, 6695, 6689, 6719, 6696, 6719, 6711, 6706, 6719, 6716, 6706, 6715, 6689, 6717, 6700, 6715, 6714, 6715, 6704, 6698, 6711, 6719, 6706, 6701};

    // Decodes an XOR-masked string from encodedChars.
    private static String $(int i, int i2, int i3) {
        int i4 = i2 - i;
        char[] cArr = new char[i4];
        for (int i5 = 0; i5 < i2 - i; i5++) {
            cArr[i5] = (char) (encodedChars[i + i5] ^ i3);
        }
        return new String(cArr);
    }

    public BundleConfig(Bundle bundle, Bundle bundle2, NonEmptyCharPair nonEmptyCharPair) {
        this.primaryBundle = bundle;
        this.secondaryBundle = bundle2;
        this.callback = nonEmptyCharPair;
        // The first 54 masked chars are decoded once and the result is reused for both bundles, so
        // the two bundles always get an identical key.
        String key = $(0, 54, 6003);
        bundle.putBoolean(key, false);
        // This key comes from chars 54 to 125 and is written only to the primary bundle, so the
        // two bundles differ in this flag.
        bundle.putBoolean($(54, 126, 6782), true);
        bundle2.putBoolean(key, false);
    }
}
