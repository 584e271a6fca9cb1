package app.media;

/**
 * A pool was asked for an item of no size.
 */
public class InvalidSizeException extends RuntimeException {
    public InvalidSizeException(Object size) {
        super("Invalid size: " + size);
    }
}
