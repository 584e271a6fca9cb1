package app.media;

/**
 * A configuration given by two names, kept in the order they were given.
 */
public abstract class ConfigHolder {
    public final String first;
    public final String second;

    public ConfigHolder(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
