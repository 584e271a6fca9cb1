package app.media;

/**
 * The events that the frame pipeline's stages post. A sticky event (one that tells the current state of the
 * pipeline) is also delivered to a listener that registers after it was posted.
 */
public enum EventType {
    RESET(false),
    STATUS(false),
    DETAIL(false),
    MEMORY(false),
    CAPTURE(false),
    STATE_CHANGED(false),
    STAGE_EVENT_PRIMARY(false),
    STAGE_EVENT_SECONDARY(false),
    SURFACE_CHANGED(true),
    INPUT_READY(true),
    OUTPUT_READY(true);

    public final boolean shouldNotifyEventListenerRegistration;

    EventType(boolean shouldNotifyEventListenerRegistration) {
        this.shouldNotifyEventListenerRegistration = shouldNotifyEventListenerRegistration;
    }
}
