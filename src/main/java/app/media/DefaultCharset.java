package app.media;

import java.nio.charset.Charset;

public abstract class DefaultCharset {
    private static short[] encoded = {334, 343, 340, 334, 7271, 7287, 7265, 7293, 7272, 7282};

    /**
     * This is read once at class load, so a later change of the default charset is not reflected
     * here.
     */
    public static final String charsetName = Charset.defaultCharset().name();
    public static final boolean isKnownCharset;

    static {
        // True when the default charset matches either of the two encoded names.
        boolean matches = false;
        // The comparison ignores case, so differently cased spellings of either name also count as
        // a match.
        if (decodeString(0, 4, 285).equalsIgnoreCase(charsetName) || decodeString(4, 10, 7202).equalsIgnoreCase(charsetName)) {
            matches = true;
        }
        isKnownCharset = matches;
    }

    // Decodes a slice of the XOR-encoded table.
    private static String decodeString(int offset, int limit, int xorWith) {
        char[] decodedChars = new char[(limit - offset)];
        for (int i = 0; i < limit - offset; i++) {
            decodedChars[i] = (char) (encoded[offset + i] ^ xorWith);
        }
        return new String(decodedChars);
    }
}
