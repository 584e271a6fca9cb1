package app.media;

/**
 * Builds the errors raised while reading a message.
 */
public final class ProtocolErrors {
    private ProtocolErrors() {}

    /** A group that was closed by a tag other than its own end-group tag. */
    public static WireFormatException invalidEndGroup(String message) {
        return new WireFormatException(message);
    }
}
