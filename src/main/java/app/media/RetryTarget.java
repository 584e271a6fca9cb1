package app.media;

/**
 * The edit screen's destination when an edit is tried again.
 */
public final class RetryTarget {
    public static final RetryTarget INSTANCE = new RetryTarget();

    private RetryTarget() {
    }
}
