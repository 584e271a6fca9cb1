package app.media;

/**
 * The result of an operation on a channel that was closed: the cause it was closed with, or null
 * when it was closed normally.
 */
public final class ClosedChannelResult {
    public final Throwable cause;

    public ClosedChannelResult(Throwable cause) {
        this.cause = cause;
    }
}
