package app.media;

/**
 * The configuration pair that ConfigPair builds from its two names.
 */
public final class ConfigPairImpl extends ConfigHolder {
    public ConfigPairImpl(String first, String second) {
        super(first, second);
    }
}
