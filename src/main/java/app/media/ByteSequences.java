package app.media;

import com.google.common.primitives.Bytes;

/**
 * Byte array helpers.
 */
public final class ByteSequences {
    private ByteSequences() {
    }

    /** The first array's bytes, then the second's. */
    public static byte[] concat(byte[] first, byte[] second) {
        return Bytes.concat(first, second);
    }
}
