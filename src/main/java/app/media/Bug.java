package app.media;

/** A state that the code holds cannot happen, raised with its message. */
public final class Bug extends RuntimeException {
    public Bug(String message) {
        super(message);
    }
}
