package app.media;

/** Registers a list of listeners on a host as one: the host reaches them all through it. */
public final class ListenerAdapter {
    public final ListenerList listeners;

    public ListenerAdapter(ListenerList listeners) {
        this.listeners = listeners;
    }
}
