package app.media;

/**
 * Content that a Box holds.
 */
public interface BoxedItem {
}
