package app.media;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A copy-on-write set of listeners. Each change replaces the snapshot in items (also named
 * entries, listeners and list), so a dispatch that took the snapshot is not disturbed by listeners added or removed
 * during it. A listener is held once, matched by equality.
 */
public final class ListenerList {
    /** The current listeners, a snapshot that is never changed in place. */
    public volatile List items = Collections.emptyList();
    /** The same snapshot as items. */
    public volatile List entries = this.items;
    /** The same snapshot as items. */
    public volatile List listeners = this.items;
    /** The same snapshot as items. */
    public volatile List list = this.items;

    public static ListenerList create() {
        return new ListenerList();
    }

    private void publish(List next) {
        List snapshot = Collections.unmodifiableList(next);
        this.items = snapshot;
        this.entries = snapshot;
        this.listeners = snapshot;
        this.list = snapshot;
    }

    /** Adds the listener; false when it is already there. */
    public synchronized boolean add(Object listener) {
        if (this.items.contains(listener)) {
            return false;
        }
        List next = new ArrayList(this.items);
        next.add(listener);
        publish(next);
        return true;
    }

    /** Removes the listener; false when it was not there. */
    public synchronized boolean remove(Object listener) {
        if (!this.items.contains(listener)) {
            return false;
        }
        List next = new ArrayList(this.items);
        next.remove(listener);
        publish(next);
        return true;
    }

    public synchronized void clear() {
        publish(new ArrayList());
    }

    /** As clear. */
    public void reset() {
        clear();
    }

    public boolean contains(Object listener) {
        return this.items.contains(listener);
    }

    public boolean isEmpty() {
        return this.items.isEmpty();
    }

    public int size() {
        return this.items.size();
    }

    public Object get(int index) {
        return this.items.get(index);
    }
}
