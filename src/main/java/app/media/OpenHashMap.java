package app.media;

/**
 * A hash map with open addressing over parallel key and value arrays. findInsertIndex gives the
 * slot of a present key, or the inverse (~slot) of the slot it has just claimed for a new key,
 * whose key and value the caller then stores.
 */
public final class OpenHashMap {
    public Object[] keys = new Object[8];
    public Object[] values = new Object[8];
    private boolean[] used = new boolean[8];
    private int size;

    private int findIndex(Object key) {
        int mask = keys.length - 1;
        int slot = (key == null ? 0 : key.hashCode() * 0x9E3779B9) >>> 1 & mask;
        while (used[slot]) {
            if (Checks.areEqual(keys[slot], key)) {
                return slot;
            }
            slot = (slot + 1) & mask;
        }
        return -1 - slot;
    }

    public int findInsertIndex(Object key) {
        int index = findIndex(key);
        if (index >= 0) {
            return index;
        }
        if ((size + 1) * 4 > keys.length * 3) {
            resize(keys.length * 2);
            index = findIndex(key);
        }
        int slot = -1 - index;
        used[slot] = true;
        size++;
        return ~slot;
    }

    public Object get(Object key) {
        int index = findIndex(key);
        return index >= 0 ? values[index] : null;
    }

    public Object remove(Object key) {
        int index = findIndex(key);
        if (index < 0) {
            return null;
        }
        Object old = values[index];
        Object[] oldKeys = keys;
        Object[] oldValues = values;
        boolean[] oldUsed = used;
        oldUsed[index] = false;
        keys = new Object[oldKeys.length];
        values = new Object[oldKeys.length];
        used = new boolean[oldKeys.length];
        size = 0;
        reinsert(oldKeys, oldValues, oldUsed);
        return old;
    }

    private void resize(int capacity) {
        Object[] oldKeys = keys;
        Object[] oldValues = values;
        boolean[] oldUsed = used;
        keys = new Object[capacity];
        values = new Object[capacity];
        used = new boolean[capacity];
        size = 0;
        reinsert(oldKeys, oldValues, oldUsed);
    }

    private void reinsert(Object[] oldKeys, Object[] oldValues, boolean[] oldUsed) {
        for (int i = 0; i < oldKeys.length; i++) {
            if (oldUsed[i]) {
                int slot = ~findInsertIndex(oldKeys[i]);
                keys[slot] = oldKeys[i];
                values[slot] = oldValues[i];
            }
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpenHashMap)) {
            return false;
        }
        OpenHashMap other = (OpenHashMap) obj;
        if (other.size != size) {
            return false;
        }
        for (int i = 0; i < keys.length; i++) {
            if (used[i]) {
                int index = other.findIndex(keys[i]);
                if (index < 0 || !Checks.areEqual(values[i], other.values[index])) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        for (int i = 0; i < keys.length; i++) {
            if (used[i]) {
                hash += (keys[i] == null ? 0 : keys[i].hashCode()) ^ (values[i] == null ? 0 : values[i].hashCode());
            }
        }
        return hash;
    }
}
