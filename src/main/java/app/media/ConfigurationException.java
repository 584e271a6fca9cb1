/*
 * Unchecked exception whose only constructor supplies a fixed message, taken from all 58 stored
 * values XORed with 485.
 */
package app.media;

public class ConfigurationException extends RuntimeException {

    private static short[] encodedStrings = {437, 407, 384, 406, 384, 395, 401, 384, 385, 453, 424, 420, 422, 453, 385, 394, 384, 406, 395, 450, 401, 453, 392, 388, 401, 390, 397, 453, 390, 388, 393, 390, 400, 393, 388, 401, 384, 385, 453, 424, 420, 422, 453, 461, 424, 420, 422, 453, 405, 407, 384, 405, 384, 395, 385, 384, 385, 460};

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

    public ConfigurationException() {
        super(decodeString(0, 58, 485));
    }
}
