package app.media;

/** Tells a subscriber of a cache client's observer that its subscription has ended. */
public final class SubscriberEvent {
    public final String subscriber;

    public SubscriberEvent(String subscriber) {
        this.subscriber = subscriber;
    }
}
