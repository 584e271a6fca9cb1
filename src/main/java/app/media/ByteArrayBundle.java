package app.media;

/** The event an EventBroadcaster hands its listeners when a run is cancelled (notifyCancel). */
public final class ByteArrayBundle {
}
