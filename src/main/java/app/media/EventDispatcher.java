package app.media;

/** A pooled video player, known by its id: the source it plays and the listener that hears it, and whether it is released. */
public class EventDispatcher {
    public final long id;
    // How the player is named in the log: its id.
    public final String label;
    public final ExceptionSafeListener listener;
    public volatile Object activeSource;
    public volatile boolean released;

    public EventDispatcher(long id, Object activeSource, PlayerListener listener) {
        this.id = id;
        this.label = String.valueOf(id);
        this.activeSource = activeSource;
        this.listener = new ExceptionSafeListener(this, listener);
    }

    /** Stops the player for good. */
    public void release() {
        released = true;
    }
}
