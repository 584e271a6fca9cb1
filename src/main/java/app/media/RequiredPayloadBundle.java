package app.media;

/** The event an EventBroadcaster hands its listeners when a run completes (notifyComplete). */
public final class RequiredPayloadBundle {
}
