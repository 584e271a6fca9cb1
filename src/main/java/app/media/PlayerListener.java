package app.media;

/** Hears a pooled player's events. */
public interface PlayerListener {
    /** A seek on the source has completed. */
    void onSeekComplete(Object source);
}
