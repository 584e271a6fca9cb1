package app.media;

/**
 * Thrown when a value or a type cannot be written as JSON (a map key that is no primitive, a
 * non-finite number).
 */
public class TypeMismatchException extends IllegalArgumentException {
    public TypeMismatchException(String message) {
        super(message);
    }
}
