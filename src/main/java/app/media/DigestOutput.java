package app.media;

/**
 * A digest's output held as its bytes; ByteArrayWrapper compares, hashes and prints it by them.
 */
public final class DigestOutput extends ByteArrayWrapper {
    public final byte[] bytes;

    public DigestOutput(byte[] bytes) {
        this.bytes = bytes;
    }
}
