package app.media;

/** Reads one experiment parameter from a config: off or 0 when the config has no value for it. */
public final class ExperimentValues {
    private ExperimentValues() {
    }

    public static boolean getBoolean(ConfigKeys keys, ExperimentConfig config, int id) {
        return ConfigReader.isEnabled(keys, config, id);
    }

    public static long getLong(ConfigKeys keys, ExperimentConfig config, int id) {
        Object value = ConfigReader.valueOf(keys, config, id);
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }
}
