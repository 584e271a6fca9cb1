package app.media;

/**
 * The core dependencies that an ObjectSerializer hands to each encoder context it opens; no file reads a member
 * of them.
 */
public final class DefaultEncoder {
}
