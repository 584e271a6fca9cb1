package app.media;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

/**
 * A live view of a collection with a function applied to each element as it is read; nothing is
 * copied, so changes to the backing collection show through.
 */
public final class TransformedCollection extends AbstractCollection {
    public final Collection from;
    public final MappingFunction function;

    public TransformedCollection(Collection from, MappingFunction function) {
        Preconditions3.checkNotNull(from);
        Preconditions3.checkNotNull(function);
        this.from = from;
        this.function = function;
    }

    @Override
    public Iterator iterator() {
        final Iterator source = from.iterator();
        return new Iterator() {
            @Override
            public boolean hasNext() {
                return source.hasNext();
            }

            @Override
            public Object next() {
                return function.apply(source.next());
            }

            @Override
            public void remove() {
                source.remove();
            }
        };
    }

    @Override
    public int size() {
        return from.size();
    }

    @Override
    public boolean isEmpty() {
        return from.isEmpty();
    }

    @Override
    public void clear() {
        from.clear();
    }
}
