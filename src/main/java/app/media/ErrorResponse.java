package app.media;

/**
 * A server's error response; its detail is the ErrorDetail with the message and code.
 */
public final class ErrorResponse {
    public final Object detail;

    public ErrorResponse(Object detail) {
        this.detail = detail;
    }
}
