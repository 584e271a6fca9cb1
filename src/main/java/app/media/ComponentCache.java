package app.media;

import java.util.ArrayList;
import java.util.List;

/**
 * The layouts that a binding keeps, each in a slot of its store; a released slot is emptied.
 */
public final class ComponentCache {
    public final Store store = new Store();

    /** The slots of the cache. */
    public static final class Store {
        public final List<ComponentLayout> slots = new ArrayList<>();

        public synchronized void release(int index) {
            slots.set(index, null);
        }
    }
}
