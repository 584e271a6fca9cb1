package app.media;

/** A COSE algorithm number that is not a known algorithm. */
public class UnknownTypeException extends Exception {
    public UnknownTypeException(int code) {
        super(String.valueOf(code));
    }
}
