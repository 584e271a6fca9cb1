package app.media;

/** The event an EventDispatcher2 hands its listeners when a run starts (notifyStart). */
public final class NestedFlagBundle {
}
