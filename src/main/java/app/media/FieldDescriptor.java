package app.media;

/**
 * Base of the media code's typed errors: a message, with the error kind kept by each subclass.
 */
public abstract class FieldDescriptor extends RuntimeException {
    public FieldDescriptor(String message) {
        super(message);
    }
}
