package app.media;

/** The event an EventDispatcher2 hands its listeners when a run stops (notifyStop). */
public final class RequiredBundle {
}
