package app.media;

/** A credential type name that is not a known type. */
public class TagFormatException extends Exception {
    public TagFormatException(String value) {
        super(value);
    }
}
