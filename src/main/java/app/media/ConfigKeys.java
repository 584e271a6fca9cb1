package app.media;

/**
 * The named sets of configuration parameters that the media code reads its gates and limits from.
 */
public class ConfigKeys {
    public static final ConfigKeys DEFAULT = new ConfigKeys("default");
    public static final ConfigKeys MAIN = new ConfigKeys("main");
    public static final ConfigKeys ENABLED = new ConfigKeys("enabled");
    public static final ConfigKeys FLOW_TRACING = new ConfigKeys("flow_tracing");
    public static final ConfigKeys METRIC_MARKERS = new ConfigKeys("metric_markers");
    public static final ConfigKeys DEFAULT_KEYS = new ConfigKeys("default_keys");
    public static final ConfigKeys ENABLED_KEY = new ConfigKeys("enabled_key");
    public static final ConfigKeys FLAGS = new ConfigKeys("flags");

    public final String name;

    public ConfigKeys(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
