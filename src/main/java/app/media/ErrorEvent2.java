package app.media;

/**
 * A secure channel's step that could not run, with what stopped it.
 */
public class ErrorEvent2 extends IllegalStateException {
    public ErrorEvent2(String message) {
        super(message);
    }
}
