package app.media;

/**
 * Common base of a closed family of errors (ErrorMessageA.java ErrorMessageB.java IntCodeError.java);
 * each holds the message it was built with, or none.
 */
public abstract class ErrorBase {
    public final String message;

    public ErrorBase() {
        this(null);
    }

    public ErrorBase(String message) {
        this.message = message;
    }
}
