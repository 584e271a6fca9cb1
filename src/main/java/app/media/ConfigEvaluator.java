package app.media;

/**
 * Reads gates and limits of the media code from a configuration source under any key set: a source that is a
 * {@link ConfigReader} answers, any other gives the default (off, 0).
 */
public final class ConfigEvaluator {
    private ConfigEvaluator() {
    }

    private static Object valueOf(Object scope, Object source, int id) {
        ConfigKeys keys = scope instanceof ConfigKeys ? (ConfigKeys) scope : new ConfigKeys(String.valueOf(scope));
        return ConfigReader.valueOf(keys, source, id);
    }

    public static boolean isEnabled(Object scope, Object source, int id) {
        return Boolean.TRUE.equals(valueOf(scope, source, id));
    }

    public static boolean evaluateFlag(Object scope, Object source, int id) {
        return isEnabled(scope, source, id);
    }

    public static int getInt(Object scope, Object source, int id) {
        Object value = valueOf(scope, source, id);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }
}
