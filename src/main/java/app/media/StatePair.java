package app.media;

/**
 * The two state codes of a peer: its media state and its presence state.
 */
public final class StatePair {
    public final CodeValue media;
    public final CodeValue presence;

    public StatePair(CodeValue media, CodeValue presence) {
        this.media = media;
        this.presence = presence;
    }
}
