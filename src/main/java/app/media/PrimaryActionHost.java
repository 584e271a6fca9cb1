package app.media;

/** A screen whose primary action saves or discards its media edit session; null while it has none. */
public class PrimaryActionHost {
    public MediaEditSession session;
}
