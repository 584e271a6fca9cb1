package app.media;

/**
 * Base of the media code's wrapped values (handles, contexts, identifiers); each subclass
 * compares, hashes and prints its own fields.
 */
public abstract class WrapperBase {
    public WrapperBase() {
    }
}
