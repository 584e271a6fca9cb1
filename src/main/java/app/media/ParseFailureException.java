/*
 * Unchecked exception with a fixed message, taken from all 30 stored values XORed with 5339.
 */
package app.media;

public final class ParseFailureException extends RuntimeException {

    private static short[] encodedStrings = {5277, 5306, 5298, 5303, 5310, 5311, 5371, 5295, 5300, 5371, 5305, 5298, 5301, 5311, 5371, 5295, 5300, 5371, 5295, 5299, 5310, 5371, 5288, 5310, 5289, 5293, 5298, 5304, 5310, 5365};

    /**
     * Rebuilds end - start chars by XORing each stored short from start with key.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    public ParseFailureException() {
        super(decodeString(0, 30, 5339));
    }
}
