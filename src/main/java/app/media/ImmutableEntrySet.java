package app.media;

import java.util.AbstractSet;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/** An unmodifiable set of the first entries of an array, in their order. */
public final class ImmutableEntrySet extends AbstractSet {
    private final Set entries;

    private ImmutableEntrySet(Set entries) {
        this.entries = entries;
    }

    public static ImmutableEntrySet fromArray(Object[] values, int count) {
        return new ImmutableEntrySet(Collections.unmodifiableSet(new LinkedHashSet(Arrays.asList(values).subList(0, count))));
    }

    @Override
    public Iterator iterator() {
        return this.entries.iterator();
    }

    @Override
    public int size() {
        return this.entries.size();
    }
}
