package app.media;

/** Holds the source whose text a default title is made from. */
public final class TitleHolder {
    public final TitleSource source;

    public TitleHolder(TitleSource source) {
        this.source = source;
    }
}
