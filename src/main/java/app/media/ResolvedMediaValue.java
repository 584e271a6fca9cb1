package app.media;

/**
 * Base of the media code's resolved values (counts, flags, tags, texts, bytes); each subclass
 * compares, hashes and prints its own fields.
 */
public abstract class ResolvedMediaValue {
    public ResolvedMediaValue() {
    }
}
