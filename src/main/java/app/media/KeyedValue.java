package app.media;

/** Base of the media code's small keyed pairs; each subclass compares, hashes and prints its own fields. */
public abstract class KeyedValue {
    public KeyedValue() {
    }
}
