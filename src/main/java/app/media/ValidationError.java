package app.media;

/** A resident key requirement that is not a known requirement. */
public class ValidationError extends Exception {
    public ValidationError(String value) {
        super(value);
    }
}
