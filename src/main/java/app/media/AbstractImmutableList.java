package app.media;

import java.util.AbstractCollection;
import java.util.Collection;

/**
 * Read-only collection: every mutator throws UnsupportedOperationException.
 */
public abstract class AbstractImmutableList extends AbstractCollection {
    @Override
    @Deprecated
    public final boolean add(Object obj) {
        throw ArrayFactory2.unsupportedOperation();
    }

    @Override
    @Deprecated
    public final boolean remove(Object obj) {
        throw ArrayFactory2.unsupportedOperation();
    }

    @Override
    @Deprecated
    public final boolean addAll(Collection collection) {
        throw ArrayFactory2.unsupportedOperation();
    }

    @Override
    @Deprecated
    public final boolean removeAll(Collection collection) {
        throw ArrayFactory2.unsupportedOperation();
    }

    @Override
    @Deprecated
    public final boolean retainAll(Collection collection) {
        throw ArrayFactory2.unsupportedOperation();
    }

    @Override
    @Deprecated
    public final void clear() {
        throw ArrayFactory2.unsupportedOperation();
    }
}
