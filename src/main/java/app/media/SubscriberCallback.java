package app.media;

/** Where an observer's events go. */
public interface SubscriberCallback {
    void deliver(SubscriberEvent event);
}
