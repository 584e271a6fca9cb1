package app.media;

/**
 * Target that a FlaggedRef points at.
 */
public interface FlaggedItem {
}
