/*
 * Abstract result type that reports an error code and whether it succeeded, with a static factory
 * that wraps a given code in an IntKey.
 */
package garteto.util2;

import androidx.annotation.NonNull;

public abstract class InstallResult {
    private static short[] encoded = {7489, 7424, 7441, 7441, 7476, 7441, 7429, 7424, 7445, 7428, 7477, 7448, 7441, 7428,
            8559, 8494, 8483, 8483, 8480, 8504, 8462, 8508, 8508, 8490, 8507, 8479, 8494, 8492, 8484, 8459, 8490, 8483,
            8490, 8507, 8486, 8480, 8481, 7789, 7753, 7763, 7763, 7753, 7758, 7751, 7680, 7762, 7749, 7761, 7765, 7753,
            7762, 7749, 7748, 7680, 7760, 7762, 7759, 7760, 7749, 7762, 7764, 7753, 7749, 7763, 7706};

    // Decodes a slice of the obfuscated character table.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    @NonNull
    public static IntKey create(int installErrorCode) {
        // Both flags are always set, so this check never fails.
        byte flags = (byte) ((byte) 1 | 2);
        if (flags != 3) {
            StringBuilder builder = new StringBuilder();
            if ((flags & 1) == 0) {
                builder.append(decode(0, 14, 7521));
            }
            if ((flags & 2) == 0) {
                builder.append(decode(14, 37, 8527));
            }
            String missing = builder.toString();
            // Builds the error text from a fixed prefix followed by one fragment for each flag bit
            // that is clear.
            String message = decode(37, 65, 7712).concat(missing);
            throw new IllegalStateException(message);
        }
        // The code is passed through unchanged with no range check, so any int, including a
        // negative one, is accepted.
        return new IntKey(installErrorCode);
    }

    public abstract int getErrorCode();

    public abstract boolean isSuccess();
}
