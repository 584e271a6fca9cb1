package app.media;

/** A set of configuration parameters named as a scope: the default scope is the default key set. */
public final class ConfigScope extends ConfigKeys {
    public static final ConfigScope DEFAULT = new ConfigScope("default");

    public ConfigScope(String name) {
        super(name);
    }
}
