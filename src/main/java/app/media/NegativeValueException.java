package app.media;

/**
 * A length or count that must not be negative was.
 */
public final class NegativeValueException extends IllegalArgumentException {
    public NegativeValueException(long value) {
        super("negative value: " + value);
    }
}
