/*
 * Builds a string array of entries chosen by Build.VERSION.SDK_INT, with all text decoded from
 * encodedStrings. getFeatureList adds one entry for API levels from Q up to 10000, choosing
 * between two strings by whether the level is below S. For any other level it logs an error that
 * includes the level and adds nothing at that step. A separate check on exactly UPSIDE_DOWN_CAKE
 * can add a second entry, depending on AppSettings.flavor.
 */
package app.media;

import android.os.Build;

import java.util.AbstractCollection;

// Returns the entries that apply to the running API level.
public final class AndroidFeatureList {

    /**
     * Shared character table. getFeatureList reads six disjoint ranges between 0 and 170, each
     * with its own key, so editing a value, range or key changes the decoded text at that call
     * site.
     */
    private static short[] encodedStrings = {-4867, -4878, -4872, -4882, -4877, -4875, -4872, -4942, -4884, -4871, -4882, -4879,
            -4875, -4881, -4881, -4875, -4877, -4878, -4942, -4898, -4912, -4919, -4903, -4920, -4909, -4909, -4920,
            -4908, -2534, -2539, -2529, -2551, -2540, -2542, -2529, -2475, -2549, -2530, -2551, -2538, -2542, -2552,
            -2552, -2542, -2540, -2539, -2475, -2499, -2508, -2519, -2498, -2500, -2519, -2508, -2514, -2507, -2497,
            -2524, -2520, -2498, -2519, -2515, -2510, -2504, -2498, -2524, -2504, -2508, -2507, -2507, -2498, -2504,
            -2513, -2498, -2497, -2524, -2497, -2498, -2515, -2510, -2504, -2498, -4706, -4719, -4709, -4723, -4720,
            -4714, -4709, -4655, -4721, -4710, -4723, -4718, -4714, -4724, -4724, -4714, -4720, -4719, -4655, -4675,
            -4685, -4694, -4678, -4693, -4688, -4688, -4693, -4681, -4704, -4676, -4688, -4687, -4687, -4678, -4676,
            -4693, -3288, -3297, -3325, -3322, -3314, -3254, -3300, -3313, -3304, -3303, -3325, -3323, -3324, -3254,
            -5636, -5710, -5709, -5720, -5636, -5713, -5719, -5716, -5716, -5709, -5714, -5720, -5703, -5704, -5635,
            -6565, -6563, -6568, -6638, -6536, -6579, -6566, -6587, -6591, -6565, -6565, -6591, -6585, -6586, -6565,
            -6536, -6566, -6585, -6562, -6591, -6580, -6579, -6566};

     public AndroidFeatureList() {}

    // XOR-decodes encodedStrings[offset, length) with key.
    private static String decodeString(int offset, int length, int key) {
        // The second argument is an exclusive end index, not a length: decodeString(0, 28, key)
        // yields 28 chars from indexes 0 through 27, and decodeString(82, 118, key) yields 36.
        char[] chars = new char[length - offset];
        for (int index = 0; index < length - offset; index++) {
            // The short is widened to int for the XOR, and the cast keeps the low 16 bits as the
            // char.
            chars[index] = (char) (encodedStrings[offset + index] ^ key);
        }
        return new String(chars);
    }

    public final String[] getFeatureList() {
        AbstractCollection featureList = SharedHelpers.newList();
        int sdkVersion = Build.VERSION.SDK_INT;
        // Levels 29 (Q) through 10000 take this branch. Anything below 29, or 10001 and above,
        // goes to the logging branch instead.
        if (Build.VERSION_CODES.Q <= sdkVersion && sdkVersion < 10001) {
            String feature;
            // Levels 29 and 30 get the range 0..28 string; 31 (S) and later get the range 82..118
            // string.
            if (sdkVersion < Build.VERSION_CODES.S) {
                feature = decodeString(0, 28, -4964);
            } else {
                feature = decodeString(82, 118, -4609);
            }
            featureList.add(feature);
        } else {
            // Out-of-range levels are only logged, not rejected. On level 28, for example, the
            // text from 118..132 is followed by 28, labelled with the 132..147 text, logged under
            // the 147..170 text, and the method continues.
            AppLogger logger = LogRegistry.logger;
            StringBuilder sb = SharedHelpers.newStringBuilder();
            sb.append(decodeString(118, 132, -3222));
            sb.append(sdkVersion);
            String errorMsg = SharedHelpers.toStringWithLabel(decodeString(132, 147, -5668), sb);
            logger.logError(decodeString(147, 170, -6616), errorMsg, null);
        }
        // This check is independent of the branch above. On level 34 the list ends with two
        // entries, the S-or-later string and then this one, unless AppSettings.flavor is 4.
        if (sdkVersion == Build.VERSION_CODES.UPSIDE_DOWN_CAKE && AppSettings.flavor != 4) {
            featureList.add(decodeString(28, 82, -2437));
        }
        // The list can hold zero, one or two entries when it is handed to ValueUtil.toStringArray
        // with 0 as the second argument.
        return ValueUtil.toStringArray(featureList, 0);
    }

    /**
     * The int argument is ignored; this behaves like the no-argument constructor.
     */
    public AndroidFeatureList(int i) {}
}
