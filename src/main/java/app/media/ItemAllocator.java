package app.media;

/**
 * What a pool's items are counted against; BasePool keeps it and calls nothing on it.
 */
public interface ItemAllocator {
}
