package app.media;

/**
 * The leading part of a set of layout or style options (LayoutOptions.java, MergeableOptions.java).
 */
public interface Placement {
}
