package app.media;

/** The event an EventDispatcher2 hands its listeners when a run is cancelled (notifyCancel). */
public final class ByteArrayBundle {
}
