/*
 * Gives one of two four-character labels for an Integer. 1 - value is zero only for 1, which picks
 * the second label; 0, negatives and all other values get the first, and null throws on unboxing.
 */
package app.media;

public abstract class FlagLabels2 {
    private static short[] encodedData = {-7507, -7513, -7509, -7510, -2632, -2647, -2636, -2632};

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedData[start + i] ^ key);
        }
        return new String(chars);
    }

    public static String flagName(Integer event) {
        return 1 - event.intValue() != 0 ? decode(0, 4, -7452) : decode(4, 8, -2580);
    }
}
