package app.media;

/**
 * Marks the named steps of a channel's life for tracing.
 */
public interface EventTracer {
    void mark(String event);
}
