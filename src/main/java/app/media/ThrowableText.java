package app.media;

/**
 * Puts a throwable's description in a message under construction.
 */
public final class ThrowableText {
    private ThrowableText() {}

    /** Appends the throwable's class name. */
    public static StringBuilder appendDescription(Throwable throwable, StringBuilder builder) {
        return builder.append(throwable.getClass().getName());
    }
}
