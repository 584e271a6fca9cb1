package app.media;

import kotlin.jvm.functions.Function1;

/** Holds the callback that a gesture's touch events are routed to; null until one is set. */
public class ListenerHolder {
    public Function1 callback;
}
