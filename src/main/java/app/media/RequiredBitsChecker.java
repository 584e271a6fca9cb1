/*
 * Checks that a required-prop bit set marks its first prop as set, and otherwise throws an
 * exception that lists the missing prop names.
 */
package app.media;

import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.BitSet;

public abstract class RequiredBitsChecker {
    public static void checkRequiredSet(BitSet bitSet, String[] requiredPropNames) {
        // nextClearBit(0) is 0 exactly when bit 0 is clear, so this test fires only when the first
        // required prop was not set; with bit 0 set it returns 1 or more and nothing happens.
        if (bitSet.nextClearBit(0) < 1) {
            AbstractCollection missingNames = SharedHelpers.newCollection();
            if (!bitSet.get(0)) {
                missingNames.add(requiredPropNames[0]);
            }
            StringBuilder sb = SharedHelpers.newStringBuilder().append(decode(0, 70, -7227));
            // The collected names are joined by Arrays.toString, giving for example [name] for the
            // one missing prop.
            throw SharedHelpers.newExceptionWithMessage(Arrays.toString(missingNames.toArray()), sb);
        }
    }

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    private static short[] encoded = {-7279, -7251, -7264, -7195, -7261, -7254, -7255, -7255, -7254, -7246, -7252, -7253, -7262, -7195, -7243, -7241, -7254, -7243, -7242, -7195, -7260, -7241, -7264, -7195, -7253, -7254, -7247, -7195, -7256, -7260, -7241, -7250, -7264, -7263, -7195, -7260, -7242, -7195, -7254, -7243, -7247, -7252, -7254, -7253, -7260, -7255, -7195, -7260, -7253, -7263, -7195, -7246, -7264, -7241, -7264, -7195, -7253, -7254, -7247, -7195, -7242, -7248, -7243, -7243, -7255, -7252, -7264, -7263, -7169, -7195};
}
