package app.media;

/** The event that changes a wearable link's mode. */
public final class ModeEvent implements Event {
}
