package app.media;

/**
 * A quoted-printable value whose "=" is not followed by two hex digits.
 */
public final class QuotedPrintableException extends Exception {
    public QuotedPrintableException(String message) {
        super(message);
    }

    public QuotedPrintableException(Throwable cause) {
        super(cause);
    }
}
