package app.media;

/**
 * What an image component draws: a drawable or a plain colour.
 */
public interface ImageHierarchy {
}
