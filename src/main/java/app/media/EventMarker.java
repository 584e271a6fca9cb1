package app.media;

/**
 * A named event that the trace loggers mark (StateInspector.logEvent).
 */
public final class EventMarker {
    public final String name;

    public EventMarker(String name) {
        this.name = name;
    }
}
