package X;

/**
 * The codec has no byte source.
 */
public final class UnavailableEncoding extends Encoding {
    public static final UnavailableEncoding INSTANCE = new UnavailableEncoding();

    private UnavailableEncoding() {
    }
}
