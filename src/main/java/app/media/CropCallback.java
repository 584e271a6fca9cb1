package app.media;

/**
 * The view whose crop the accessibility actions of its crop handles move.
 */
public interface CropCallback {
}
