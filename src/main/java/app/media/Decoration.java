package app.media;

/**
 * The extra part of a set of layout or style options (LayoutOptions.java, MergeableOptions.java).
 */
public interface Decoration {
}
