/*
 * Unchecked exception with a fixed message from its no-argument constructor.
 */
package app.media;

public final class InvalidInputException extends RuntimeException {

    private static short[] encodedStrings = {454, 508, 509, 505, 508, 509, 474, 509, 507, 492, 488, 484, 425, 487, 486, 425, 485, 486, 487, 494, 492, 507, 425, 511, 488, 485, 480, 493};

    /**
     * XORs each stored short in [start, end) with key, giving a string of length end - start.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    public InvalidInputException() {
        super(decodeString(0, 28, 393));
    }
}
