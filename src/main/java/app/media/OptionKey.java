package app.media;

/**
 * The options that OptionKeyHolder finds by class name when that class is present, with OptionDefaults in its place
 * when it is not.
 */
public interface OptionKey {
}
