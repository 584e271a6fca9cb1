package app.media;

/**
 * The ConfigKey used when no implementation is loaded by name: no endpoint, no mode and no token.
 */
public final class ConfigKeyDefaults extends ConfigKey {
    public final int kind;

    public ConfigKeyDefaults(int kind) {
        super(new ConfigBuilder());
        this.kind = kind;
    }
}
