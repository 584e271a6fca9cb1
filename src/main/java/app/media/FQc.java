package app.media;

/**
 * The owner of the view's content-capture session function, as its function reference names it.
 */
public final class FQc {
    private FQc() {
    }
}
