package app.media;

/**
 * A byte that had to be zero was not.
 */
public final class ByteFlagException extends IllegalStateException {
    public ByteFlagException(byte value) {
        super("expected a zero byte, found " + (value & 0xff));
    }
}
