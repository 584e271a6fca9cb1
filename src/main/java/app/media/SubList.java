package app.media;

/**
 * A view of size elements of a parent {@link ImmutableList2}, starting at offset.
 */
public final class SubList extends ImmutableList2 {
    public final ImmutableList2 parent;
    public final int offset;
    public final int size;

    public SubList(ImmutableList2 parent, int offset, int size) {
        this.parent = parent;
        this.offset = offset;
        this.size = size;
    }

    @Override
    public Object get(int index) {
        Preconditions2.checkElementIndex(index, size);
        return parent.get(index + offset);
    }

    @Override
    public int size() {
        return size;
    }
}
