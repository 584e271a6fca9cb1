package app.media;

/**
 * Where a feature's file is kept, as its file info names it; a LocationResolver tells what it
 * stands for.
 */
public interface StorageLocation {
}
