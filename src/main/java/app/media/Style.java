package app.media;

/** The style of a text entry, written between its label and its text as its code. */
public abstract class Style {
    public final String code;

    protected Style(String code) {
        this.code = code;
    }
}
