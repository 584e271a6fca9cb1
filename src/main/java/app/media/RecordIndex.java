package app.media;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The records of a log segment by key, the last value read for each.
 */
public final class RecordIndex {
    public final Map entries = new LinkedHashMap();

    public void put(Object key, Object value) {
        this.entries.put(key, value);
    }
}
