package app.media;

/**
 * What the AR delivery's model cache provider hands out: the holder of the stash that the asset
 * files are kept in (StashCacheHolder.java).
 */
public abstract class ModelStashHolder {
}
