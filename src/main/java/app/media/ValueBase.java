package app.media;

/**
 * Base of the media code's small value holders (ints, booleans, buffers, references); each
 * subclass compares, hashes and prints its own fields.
 */
public abstract class ValueBase {
    public ValueBase() {
    }
}
