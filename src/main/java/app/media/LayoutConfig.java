package app.media;

/**
 * The trailing part of a set of layout options (LayoutOptions.java).
 */
public interface LayoutConfig {
}
