/*
 * Unchecked exception with a fixed message, taken from all 46 stored values XORed with 5705.
 */
package app.media;

public final class ResourceException extends RuntimeException {

    private static short[] encodedStrings = {5640, 5659, 5647, 5691, 5672, 5668, 5676, 5637, 5664, 5693, 5676, 5659, 5676, 5671, 5677, 5676, 5691, 5676, 5691, 5737, 5691, 5676, 5671, 5677, 5676, 5691, 5737, 5679, 5672, 5664, 5669, 5676, 5677, 5737, 5694, 5664, 5693, 5665, 5737, 5693, 5664, 5668, 5676, 5670, 5692, 5693};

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

    public ResourceException() {
        super(decodeString(0, 46, 5705));
    }
}
