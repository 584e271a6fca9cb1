package app.media;

import java.util.AbstractList;

/**
 * A read-only list view of an array.
 */
public final class ArrayListView extends AbstractList {
    public final Object[] values;
    public final boolean isVarargs;

    public ArrayListView(Object[] values, boolean isVarargs) {
        this.values = values;
        this.isVarargs = isVarargs;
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
