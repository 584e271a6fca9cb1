package X;

/**
 * A codec's kind is not the one its caller expected.
 */
public final class KindMismatchException extends IllegalStateException {
    public KindMismatchException(FieldDescriptor2 expected, FieldDescriptor2 actual, String key) {
        super("Codec " + key + " has kind " + actual + ", expected " + expected);
    }
}
