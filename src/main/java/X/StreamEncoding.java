package X;

/**
 * The codec reads from the decoder's cursor.
 */
public final class StreamEncoding extends Encoding {
    public static final StreamEncoding INSTANCE = new StreamEncoding();

    private StreamEncoding() {
    }
}
