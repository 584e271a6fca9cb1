package app.media;

/** The event an EventBroadcaster hands its listeners on a run's progress (notifyProgress). */
public final class BundleWithNestedAndFlag {
}
