/*
 * Provides a lowercase hex digit table and a close helper that catches and logs any Exception
 * thrown by close, so cleanup code never has to handle it.
 */
package app.media;

import java.io.Closeable;

public abstract class IoUtils {
    private static short[] encodedStrings = {(short)-4922, (short)-4899, (short)-4910, (short)-4911, (short)-4897, (short)-4906, (short)-4973, (short)-4921, (short)-4900, (short)-4973, (short)-4912, (short)-4897, (short)-4900, (short)-4928, (short)-4906, (short)-4973, (short)-4928, (short)-4921, (short)-4927, (short)-4906, (short)-4910, (short)-4898, (short)-4484, (short)-4530, (short)-4530, (short)-4520, (short)-4535, (short)-4485, (short)-4524, (short)-4527, (short)-4520, (short)-4504, (short)-4535, (short)-4524, (short)-4527};
    /**
     * The index is a 4-bit value from 0 to 15; for example, 10 maps to 'a' and 15 maps to 'f'.
     */
    public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    // XOR-decodes the slice [start, end) of encodedStrings
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int k = 0; k < end - start; k++) {
            chars[k] = (char) (encodedStrings[start + k] ^ key);
        }
        return new String(chars);
    }

    public static final void closeQuietly(Closeable closeable) {
        // A null argument is accepted and ignored.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                MediaLogger.warn(decode(22, 35, -4547), decode(0, 22, -4941), (Throwable) e);
            }
        }
    }
}
