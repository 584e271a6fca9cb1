package app.media;

/**
 * A protocol error from the server; its detail is the ErrorDetail with the message and code.
 */
public final class ProtocolError {
    public final ErrorDetail detail;

    public ProtocolError(ErrorDetail detail) {
        this.detail = detail;
    }
}
