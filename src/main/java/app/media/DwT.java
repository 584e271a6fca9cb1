package app.media;

/** A failure that carries the DOM error it was raised with (ExceptionDescriber writes the error's detail). */
public class DwT extends Exception {
    public final DomError domError;

    public DwT(DomError domError, String message) {
        super(message);
        this.domError = domError;
    }
}
