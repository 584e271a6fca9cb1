package app.media;

import java.util.AbstractSet;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/** An unmodifiable set: its iterator cannot remove. */
public abstract class ImmutableEntrySet extends AbstractSet {

    /** The set of the first entries of the array, in their order. */
    public static ImmutableEntrySet fromArray(Object[] values, int count) {
        final Set entries = Collections.unmodifiableSet(new LinkedHashSet(Arrays.asList(values).subList(0, count)));
        return new ImmutableEntrySet() {
            @Override
            public Iterator iterator() {
                return entries.iterator();
            }

            @Override
            public int size() {
                return entries.size();
            }
        };
    }

    public Iterator unmodifiableIterator() {
        return Collections.unmodifiableCollection(this).iterator();
    }
}
