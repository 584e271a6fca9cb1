package app.media;

/** The event an EventBroadcaster hands its listeners when a run's state updates (notifyUpdate). */
public final class RequiredStateBundle {
}
