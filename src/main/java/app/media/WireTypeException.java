package app.media;

/**
 * Thrown for a tag whose wire type is not one of the defined ones, or not the one the field needs.
 */
public final class WireTypeException extends WireFormatException {
    public WireTypeException() {
        super("Protocol message tag had invalid wire type.");
    }
}
