package app.media;

/** A text entry: its kind (an EntryKind), its style (a Style) and its text. */
public final class TextEntry extends Entry {
    public final Object type;
    public final Object style;
    public final String text;

    public TextEntry(Object type, Object style, String text) {
        this.type = type;
        this.style = style;
        this.text = text;
    }
}
