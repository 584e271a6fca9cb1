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
}
