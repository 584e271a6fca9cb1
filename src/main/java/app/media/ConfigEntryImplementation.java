package app.media;

/**
 * The implementation that ConfigEntryHolder keeps: ConfigDefaults as its fallback, beside the one it
 * loads by name when that class is present.
 */
public abstract class ConfigEntryImplementation {
}
