package app.media;

import java.util.LinkedHashSet;

/** A set of a client's registrations, kept in the order they were added. */
public final class ArraySet extends LinkedHashSet {
    public ArraySet(int capacity) {
        super(capacity);
    }
}
