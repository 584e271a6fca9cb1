package app.media;

/** The event an EventDispatcher2 hands its listeners when a run pauses (notifyPause). */
public final class FlagBundle {
}
