package app.media;

/**
 * A feature of the glasses whose file or value the app keeps: their translations and their setup
 * asset.
 */
public enum FeatureType {
    LOCALIZED_STRINGS,
    SETUP_ASSET
}
