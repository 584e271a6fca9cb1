package app.media;

/**
 * The shape that a rendered element is drawn in (RenderOptions.java).
 */
public interface ShapeValue {
}
