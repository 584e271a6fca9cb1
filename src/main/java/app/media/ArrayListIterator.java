package app.media;

import java.util.NoSuchElementException;

/**
 * Walks an {@link ImmutableList2} by index, both ways, starting at the given position.
 */
public final class ArrayListIterator extends ListIteratorBase {
    public final ImmutableList2 list;
    public final int size;
    public int position;

    public ArrayListIterator(ImmutableList2 list, int position) {
        this.list = list;
        this.size = list.size();
        this.position = position;
    }

    @Override
    public boolean hasNext() {
        return position < size;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return list.get(position++);
    }

    @Override
    public boolean hasPrevious() {
        return position > 0;
    }

    @Override
    public Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        return list.get(--position);
    }

    @Override
    public int nextIndex() {
        return position;
    }

    @Override
    public int previousIndex() {
        return position - 1;
    }
}
