package app.media;

/**
 * The message and numeric code of a server's error response.
 */
public final class ErrorDetail {
    public final String message;
    public final long code;

    public ErrorDetail(String message, long code) {
        this.message = message;
        this.code = code;
    }
}
