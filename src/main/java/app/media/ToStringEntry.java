package app.media;

/**
 * One labelled value of an object's to-string text, chained to the next one; the head of a chain
 * holds no value (ToStringUtils.build).
 */
public class ToStringEntry {
    public ToStringEntry next;
    public Object value;
    public String label;

    public ToStringEntry(int unused) {
    }
}
