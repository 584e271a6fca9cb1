package app.media;

/**
 * The descriptor of a bound value: a flag known by its string key.
 */
public interface KeyedStringFlag {
}
