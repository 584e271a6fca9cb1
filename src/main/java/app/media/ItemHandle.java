package app.media;

/** The handle of an item at a position of a span source; keys compare handles by reference. */
public interface ItemHandle {
}
