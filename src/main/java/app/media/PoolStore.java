package app.media;

/**
 * A thread-safe pool of reusable objects of fixed capacity: acquire hands out a pooled object or
 * null, release gives one back unless the pool is full.
 */
public final class PoolStore {
    private final Object[] items;
    private int count;

    public PoolStore(int capacity) {
        this.items = new Object[capacity];
    }

    public synchronized Object acquire() {
        if (count == 0) {
            return null;
        }
        count--;
        Object item = items[count];
        items[count] = null;
        return item;
    }

    public synchronized boolean release(Object item) {
        for (int i = 0; i < count; i++) {
            if (items[i] == item) {
                throw new IllegalStateException("Already in the pool");
            }
        }
        if (count == items.length) {
            return false;
        }
        items[count++] = item;
        return true;
    }
}
