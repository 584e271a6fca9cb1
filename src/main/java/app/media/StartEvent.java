package app.media;

/** The event that starts a wearable link's state machine on its way. */
public final class StartEvent implements Event {
}
