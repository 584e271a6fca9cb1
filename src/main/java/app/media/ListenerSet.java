package app.media;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The listeners of a camera controller or session: a set that may be changed while it is being
 * iterated on another thread (each change copies it), a listener held once.
 */
public final class ListenerSet {
    public final Set listeners = new CopyOnWriteArraySet();
}
