package app.media;

/**
 * Describes one handler that a HandlerRegistry is built with.
 */
public final class HandlerSpec {
}
