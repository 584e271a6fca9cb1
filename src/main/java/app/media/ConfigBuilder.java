package app.media;

/**
 * The endpoint, mode and token that a ConfigKey is built from.
 */
public final class ConfigBuilder {
    public CachePolicy endpoint;
    public Origin mode;
    public String token;
}
