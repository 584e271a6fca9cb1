package app.media;

/**
 * The colour that a rendered element is filled with (RenderOptions.java).
 */
public interface ColorValue {
}
