package app.media;

/** The exception of an operation that a class does not support. */
public final class ThrowFactory {
    private ThrowFactory() {
    }

    public static UnsupportedOperationException createAndThrow() {
        return new UnsupportedOperationException();
    }
}
