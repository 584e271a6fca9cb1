package app.media;

import java.util.ListIterator;

/**
 * Read-only list iterator: add, set and remove throw UnsupportedOperationException.
 */
public abstract class ListIteratorBase implements ListIterator {
    @Override
    @Deprecated
    public final void add(Object obj) {
        throw ArrayFactory2.unsupportedOperation();
    }

    @Override
    @Deprecated
    public final void set(Object obj) {
        throw ArrayFactory2.unsupportedOperation();
    }

    @Override
    @Deprecated
    public final void remove() {
        throw ArrayFactory2.unsupportedOperation();
    }
}
