package app.media;

import java.util.Arrays;

/** A key's encoded bytes, with the hash of their content. */
public class EncodedBytes extends KeyBytesStub {
    private final byte[] encoded;
    public final int contentHash;

    public EncodedBytes(byte[] encoded) {
        this.encoded = encoded;
        this.contentHash = Arrays.hashCode(encoded);
    }

    public byte[] getEncoded() {
        return encoded;
    }
}
