package app.media;

import java.util.AbstractMap;

/**
 * One key and its value in an InsertionOrderedMap; the value may be replaced in place.
 */
public final class KeyValueEntry extends AbstractMap.SimpleEntry {
    public KeyValueEntry(Object key, Object value) {
        super(key, value);
    }
}
