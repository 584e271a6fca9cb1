package app.media;

/**
 * Base of the media code's UI entries (options, lists, markers, holders); each subclass compares, hashes and prints its own fields.
 */
public abstract class UiEntry {
    public UiEntry() {
    }
}
