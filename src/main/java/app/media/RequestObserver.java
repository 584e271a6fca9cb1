package app.media;

/** Watches the requests that go out, and may count their events. */
public interface RequestObserver {
}
