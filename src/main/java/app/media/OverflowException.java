/*
 * Unchecked exception with a fixed message, taken from all 34 stored values XORed with 7165.
 */
package app.media;

public class OverflowException extends RuntimeException {

    private static short[] encodedStrings = {7081, 7060, 7056, 7064, 7065, 7133, 7058, 7048, 7049, 7133, 7050, 7068, 7060, 7049, 7060, 7059, 7066, 7133, 7067, 7058, 7055, 7133, 7053, 7061, 7058, 7049, 7058, 7133, 7055, 7064, 7054, 7048, 7057, 7049};

    /**
     * Rebuilds end - start chars, each the stored short at start + index XORed with key.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    public OverflowException() {
        super(decodeString(0, 34, 7165));
    }
}
