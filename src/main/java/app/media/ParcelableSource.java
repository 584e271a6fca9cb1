package app.media;

/**
 * Where an image came from: generated for a prompt, shown on the landing page, or an animated one.
 */
public enum ParcelableSource {
    GENERATED,
    LANDING,
    ANIMATED
}
