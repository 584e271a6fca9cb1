package app.media;

/**
 * The values of one edit that its settings set by key: a subtitle and a text value, and the scale
 * and alpha, null until set.
 */
public final class EditFields {
    public String subtitle;
    public String stringValue;
    public Float scale;
    public Float alpha;
}
