package app.media;

import java.util.AbstractList;

/**
 * A read-only list view of an array.
 */
public final class ArrayListView extends AbstractList {
    public final Object[] values;

    /** isVarargs, whether values came from a varargs call, is not read. */
    public ArrayListView(Object[] values, boolean isVarargs) {
        this.values = values;
    }

    @Override
    public Object get(int index) {
        return this.values[index];
    }

    @Override
    public int size() {
        return this.values.length;
    }
}
