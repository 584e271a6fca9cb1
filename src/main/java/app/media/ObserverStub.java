package app.media;

import java.util.Set;

/** An observer registered with a cache client: its subscribers by name and the callback their events go to. */
public final class ObserverStub {
    public final Set subscribers = new ArraySet(0);
    public final SubscriberCallback callback;

    public ObserverStub(SubscriberCallback callback) {
        this.callback = callback;
    }
}
