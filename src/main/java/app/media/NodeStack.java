package app.media;

/**
 * A growable array: its items, of which the first size are live.
 */
public final class NodeStack {
    public Object[] items;
    public int size;

    public NodeStack(Object[] items) {
        this.items = items;
    }

    /** Puts the item at the index, moving the later items up; the array grows when it is full. */
    public void insert(int index, Object item) {
        if (this.size == this.items.length) {
            this.items = java.util.Arrays.copyOf(this.items, Math.max(this.size * 2, 16));
        }
        System.arraycopy(this.items, index, this.items, index + 1, this.size - index);
        this.items[index] = item;
        this.size++;
    }
}
