package app.media;

/**
 * A source of configuration values, each named by its set of keys and its numeric parameter id. The static
 * reads take any source: one that is not a ConfigReader, or that holds no value for the parameter, gives the
 * default (off, 0).
 */
public interface ConfigReader {
    /** The value of the parameter, or null when this source has none. */
    Object getValue(ConfigKeys keys, int id);

    static Object valueOf(ConfigKeys keys, Object source, int id) {
        return source instanceof ConfigReader ? ((ConfigReader) source).getValue(keys, id) : null;
    }

    static boolean isEnabled(ConfigKeys keys, Object source, int id) {
        return Boolean.TRUE.equals(valueOf(keys, source, id));
    }

    static boolean readBoolean(ConfigKeys keys, Object source, int id) {
        return isEnabled(keys, source, id);
    }

    static boolean readFlag(ConfigKeys keys, Object source, int id) {
        return isEnabled(keys, source, id);
    }

    static boolean evaluate(ConfigKeys keys, Object source, int id) {
        return isEnabled(keys, source, id);
    }

    static int getInt(ConfigKeys keys, Object source, int id) {
        Object value = valueOf(keys, source, id);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }
}
