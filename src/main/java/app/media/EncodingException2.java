/*
 * Unchecked exception with a fixed message, taken from all 31 stored values XORed with 6867.
 */
package app.media;

public class EncodingException2 extends RuntimeException {

    private static short[] encodedStrings = {6810, 6845, 6821, 6834, 6847, 6842, 6839, 6899, 6833, 6826, 6823, 6838, 6833, 6822, 6837, 6909, 6899, 6802, 6847, 6817, 6838, 6834, 6839, 6826, 6899, 6832, 6847, 6844, 6816, 6838, 6839};

    /**
     * XORs each stored short in [start, end) with key to form one char per position.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    public EncodingException2() {
        super(decodeString(0, 31, 6867));
    }
}
