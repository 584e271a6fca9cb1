package app.media;

/** Holds the callback that a gesture's touch events are routed to; null until one is set. */
public class ListenerHolder {
    public Function1 callback;
}
