package app.media;

/** The event that changes a wearable link's mode; the machine moves back to its idle channel. */
public final class ModeEvent implements Event {
}
