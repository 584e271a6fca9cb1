package app.media;

/**
 * Argument checks of the immutable values.
 */
public final class AbstractShape {
    private AbstractShape() {
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
