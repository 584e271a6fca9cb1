package app.media;

/**
 * The scope that a lazy list's items are added to, one item or one interval of items at a time.
 */
public interface ListScope {
    /** Adds one item that shows the given content. */
    void addItem(Object content);
}
