/*
 * Turns a mode name into an index from 0 to 4, and returns -1 for null or unrecognized names.
 */
package app.media;

public abstract class ModeIndexes {
    private static short[] ENCODED = {-1014, -1013, -10158, -10149, -10149, -9443, -9463, -9464, -9453, -50, -43, -56, -39,
            -46, -2929, -2920, -2919, -2864, -2920, -2940, -2920};

    // XOR-decodes ENCODED[start..end) with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public static int indexOfMode(String mode) {
        if (mode != null) {
            // The hash selects at most one candidate name, and the equals check then rejects other
            // strings that happen to share that hash.
            switch (mode.hashCode()) {
                case 3551: {
                    if (mode.equals(decode(0, 2, -923))) {
                        return 1;
                    }
                    break;
                }
                case 109935: {
                    if (mode.equals(decode(2, 5, -10179))) {
                        return 0;
                    }
                    break;
                }
                case 3005871: {
                    if (mode.equals(decode(5, 9, -9348))) {
                        return 2;
                    }
                    break;
                }
                case 110547964: {
                    if (mode.equals(decode(9, 14, -70))) {
                        return 3;
                    }
                    break;
                }
                case 1081542389: {
                    if (mode.equals(decode(14, 21, -2819))) {
                        return 4;
                    }
                    break;
                }
                default: {
                    break;
                }
            }
        }
        // Null input, an unmatched hash, or a failed equals all end here with -1.
        return -1;
    }
}
