package app.media;

import java.util.ArrayDeque;

/**
 * A double-ended queue used as a stack of states, newest first.
 */
public final class BufferQueue extends ArrayDeque<Object> {
    /** The first element; the queue must not be empty. */
    public Object first() {
        return getFirst();
    }

    /** The first element, or null when the queue is empty. */
    public Object firstOrNull() {
        return peekFirst();
    }
}
