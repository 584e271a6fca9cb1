/*
 * Unchecked exception with a fixed message from its no-argument constructor.
 */
package app.media;

public class DecodingException extends RuntimeException {

    private static short[] encodedStrings = {2956, 2999, 2990, 2990, 3042, 2993, 2986, 2979, 2992, 2983, 2982, 3042, 2992, 2983, 2980, 2983, 2992, 2983, 2988, 2977, 2983};

    /**
     * XORs each stored short in [start, end) with key to rebuild the message characters.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    public DecodingException() {
        super(decodeString(0, 21, 3010));
    }
}
