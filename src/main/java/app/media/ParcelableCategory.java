package app.media;

/**
 * Category of a creation request. The code names none of its values; it reads only their ordinals.
 */
public enum ParcelableCategory {
}
