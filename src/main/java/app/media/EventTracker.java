package app.media;

/**
 * The tracker that a lifecycle's events are forwarded to.
 */
public class EventTracker {
}
