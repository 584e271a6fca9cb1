package app.media;

/**
 * The base of the media code's shapes.
 */
public abstract class ShapeItem {
}
