package app.media;

/**
 * The settings of a crop flow that its resources bring.
 */
public final class CropSettings {
}
