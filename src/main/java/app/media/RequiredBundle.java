package app.media;

/** The event an EventBroadcaster hands its listeners when a run stops (notifyStop). */
public final class RequiredBundle {
}
