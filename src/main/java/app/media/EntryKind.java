package app.media;

/** The kind of a text entry, written before it as its label. */
public abstract class EntryKind {
    public final String label;

    protected EntryKind(String label) {
        this.label = label;
    }
}
