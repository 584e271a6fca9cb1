package app.media;

/**
 * Base of the media code's keyed value holders; each subclass compares, hashes and prints its own
 * value.
 */
public abstract class KeyedBase implements ValueNode {
    public KeyedBase() {
    }
}
