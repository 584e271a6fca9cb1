package app.media;

/** The event an EventDispatcher2 hands its listeners on a run's progress (notifyProgress). */
public final class BundleWithNestedAndFlag {
}
