package app.media;

/**
 * One line of card text as the parser unfolds it; isNew is false for a line that starts a property.
 */
public final class RawLine {
    public final String text;
    public final boolean isNew;

    public RawLine(String text, boolean isNew) {
        this.text = text;
        this.isNew = isNew;
    }
}
