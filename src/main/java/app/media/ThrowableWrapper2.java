package app.media;

/**
 * The result of an operation on a channel that was closed: the cause it was closed with, or null
 * when it was closed normally.
 */
public final class ThrowableWrapper2 {
    public final Throwable cause;

    public ThrowableWrapper2(Throwable cause) {
        this.cause = cause;
    }
}
