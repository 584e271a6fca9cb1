package app.media;

import java.util.ArrayList;
import java.util.List;

/**
 * The layouts that a binding keeps, each in a slot of its store; a released slot is emptied and taken again by
 * the next layout stored.
 */
public final class ComponentCache {
    public final Store store = new Store();

    /** The slots of the cache. */
    public static final class Store {
        public final List<ComponentLayout> slots = new ArrayList<>();

        /** The slot a layout is put in: the first empty one, else a new one. */
        public synchronized int put(ComponentLayout layout) {
            int index = slots.indexOf(null);
            if (index < 0) {
                slots.add(layout);
                return slots.size() - 1;
            }
            slots.set(index, layout);
            return index;
        }

        public synchronized void release(int index) {
            slots.set(index, null);
        }
    }
}
