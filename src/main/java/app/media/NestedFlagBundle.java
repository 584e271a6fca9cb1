package app.media;

/** The event an EventBroadcaster hands its listeners when a run starts (notifyStart). */
public final class NestedFlagBundle {
}
