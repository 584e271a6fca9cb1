package app.media;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The listeners told of network changes, each once, in the order they were added.
 */
public final class ListenerRegistry {
    public final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet();
}
