package app.media;

/**
 * One named value of an ObjectDescriptionBuilder, linked to the next.
 */
public final class LinkedEntry {
    public String name;
    public Object value;
    public LinkedEntry next;

    public LinkedEntry(int i) {}
}
