package app.media;

/** The text that a title is made from; it may change, and a title built later shows the new text. */
public final class TitleSource {
    public String text;

    public TitleSource(String text) {
        this.text = text;
    }
}
