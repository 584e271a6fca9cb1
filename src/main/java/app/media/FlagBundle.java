package app.media;

/** The event an EventBroadcaster hands its listeners when a run pauses (notifyPause). */
public final class FlagBundle {
}
