package X;

/**
 * A codec's kind is not the one its caller expected.
 */
public final class KindMismatchException extends IllegalStateException {
    public KindMismatchException(ScalarKind expected, ScalarKind actual, String key) {
        super("Codec " + key + " has kind " + actual + ", expected " + expected);
    }
}
