package app.media;

/**
 * The callback that a bundle configuration is handed with its two bundles.
 */
public interface NonEmptyCharPair {
}
