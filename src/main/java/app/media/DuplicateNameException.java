package app.media;

/**
 * Thrown when one JSON name is given to two elements of a type.
 */
public class DuplicateNameException extends IllegalArgumentException {
    public DuplicateNameException(String message) {
        super(message);
    }
}
