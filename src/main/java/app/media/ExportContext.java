package app.media;

import java.util.HashMap;
import java.util.Map;

/**
 * The values of one export or recording session, under the keys named here: the output's size, name, path
 * and quality, its source, and what the session records as it runs.
 */
public class ExportContext {
    public static final String TYPE = "type";
    public static final String DESCRIPTOR = "descriptor";
    public static final String WIDTH = "width";
    public static final String HEIGHT = "height";
    public static final String NAME = "name";
    public static final String PATH = "path";
    public static final String QUALITY = "quality";
    public static final String FLAG = "flag";
    public static final String SOURCE = "source";
    public static final String COUNT = "count";
    public static final String DURATION = "duration";
    public static final String TIMESTAMP_KEY = "timestamp";

    private final Map values = new HashMap();

    public synchronized void put(String key, Object value) {
        values.put(key, value);
    }

    public synchronized Object getValue(String key) {
        return values.get(key);
    }

    public Object get(String key) {
        return getValue(key);
    }

    public Object find(String key) {
        return getValue(key);
    }

    /** The number under {@code key}; 0 when none is there. */
    public Number getNumber(String key) {
        Object value = getValue(key);
        return value instanceof Number ? (Number) value : Integer.valueOf(0);
    }
}
