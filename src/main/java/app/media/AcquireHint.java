package app.media;

/**
 * A kind of mount content that a pool hands out.
 */
public interface AcquireHint {
}
