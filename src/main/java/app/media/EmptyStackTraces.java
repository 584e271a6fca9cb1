package app.media;

/**
 * The one empty stack trace that stackless exceptions share.
 */
public final class EmptyStackTraces {
    public static final StackTraceElement[] EMPTY = new StackTraceElement[0];

    private EmptyStackTraces() {
    }
}
