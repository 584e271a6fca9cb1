package common;

/**
 * Loads cipher state words from key and nonce bytes.
 */
public final class WordLoader {
    private WordLoader() {}

    /** Puts the little-endian word at bytes[offset..offset+3] into words[index]. */
    public static void load(byte[] bytes, int[] words, int offset, int index) {
        words[index] = (bytes[offset] & 255) | (bytes[offset + 1] & 255) << 8
                | (bytes[offset + 2] & 255) << 16 | (bytes[offset + 3] & 255) << 24;
    }
}
