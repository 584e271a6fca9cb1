package app.media;

/** A traced section: its key and label, and the two tags it is annotated with. */
public final class SectionDescriptor {
    public final String key;
    public final String label;
    public final String primaryTag;
    public final String secondaryTag;

    public SectionDescriptor(String key, String label, String primaryTag, String secondaryTag) {
        this.key = key;
        this.label = label;
        this.primaryTag = primaryTag;
        this.secondaryTag = secondaryTag;
    }
}
