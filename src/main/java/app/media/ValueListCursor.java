package app.media;

import java.util.Iterator;
import java.util.List;

/**
 * A read-only cursor over a list, from a position.
 */
public final class ValueListCursor implements Iterator {
    private final List list;
    private int position;

    public ValueListCursor(List list, int position) {
        this.list = list;
        this.position = position;
    }

    @Override
    public boolean hasNext() {
        return this.position < this.list.size();
    }

    @Override
    public Object next() {
        return this.list.get(this.position++);
    }
}
