package app.media;

/**
 * An event of the frame pipeline: its type, whether it is enabled, and how it is delivered. Unless an event says
 * otherwise it is handled at once on the posting thread.
 */
public interface PipelineEvent {
    EventType getType();

    boolean isEnabled();

    /** Whether the event must be handled on the render thread. */
    default boolean runsOnRenderThread() {
        return false;
    }

    /** Whether the event is posted to the render handler rather than handled at once. */
    default boolean isAsync() {
        return false;
    }
}
