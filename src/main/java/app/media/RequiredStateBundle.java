package app.media;

/** The event an EventDispatcher2 hands its listeners when a run's state updates (notifyUpdate). */
public final class RequiredStateBundle {
}
