package app.media;

/** The event an EventDispatcher2 hands its listeners when a run completes (notifyComplete). */
public final class RequiredPayloadBundle {
}
