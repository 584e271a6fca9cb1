package app.media;

public final class BufferUtil {
    private BufferUtil() {
    }

    /**
     * Writes the supplementary code point high | low6 as its surrogate pair at out[pos] and
     * out[pos + 1].
     */
    public static void writeFourByteChar(int high, int low6, char[] out, int pos) {
        int codePoint = high | low6;
        out[pos] = Character.highSurrogate(codePoint);
        out[pos + 1] = Character.lowSurrogate(codePoint);
    }
}
