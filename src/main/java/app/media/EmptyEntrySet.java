package app.media;

import java.util.Collections;
import java.util.Iterator;

/**
 * The entry set of every empty immutable map.
 */
public final class EmptyEntrySet extends ImmutableEntrySet {
    public static final EmptyEntrySet EMPTY = new EmptyEntrySet();

    private EmptyEntrySet() {
    }

    @Override
    public Iterator iterator() {
        return Collections.emptyIterator();
    }

    @Override
    public int size() {
        return 0;
    }
}
