package app.media;

import java.util.Arrays;

/**
 * Fields of a message that its schema does not know, kept as tag and value pairs in the order they
 * were read. EMPTY is shared by every message that has none and can't be written to.
 */
public final class UnknownFieldStore {
    public static final UnknownFieldStore EMPTY = new UnknownFieldStore(0, new int[0], new Object[0], false);

    public int count;
    public int[] tags;
    public Object[] values;
    public boolean mutable;

    public UnknownFieldStore() {
        this(0, new int[8], new Object[8], true);
    }

    private UnknownFieldStore(int count, int[] tags, Object[] values, boolean mutable) {
        this.count = count;
        this.tags = tags;
        this.values = values;
        this.mutable = mutable;
    }

    /** Appends one field; the tag carries the field number and the wire type. */
    public void addField(int tag, Object value) {
        if (!mutable) {
            throw new UnsupportedOperationException();
        }
        if (count == tags.length) {
            int capacity = count < 4 ? 8 : count * 2;
            tags = Arrays.copyOf(tags, capacity);
            values = Arrays.copyOf(values, capacity);
        }
        tags[count] = tag;
        values[count] = value;
        count++;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UnknownFieldStore)) {
            return false;
        }
        UnknownFieldStore store = (UnknownFieldStore) other;
        if (count != store.count) {
            return false;
        }
        for (int i = 0; i < count; i++) {
            if (tags[i] != store.tags[i] || !values[i].equals(store.values[i])) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 17 * 31 + count;
        for (int i = 0; i < count; i++) {
            hash = hash * 31 + tags[i];
            hash = hash * 31 + values[i].hashCode();
        }
        return hash;
    }
}
