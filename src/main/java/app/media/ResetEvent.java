package app.media;

/** The event that resets a stream session's state; a single instance. */
public final class ResetEvent implements Event {
    public static final ResetEvent INSTANCE = new ResetEvent();

    private ResetEvent() {
    }

    @Override
    public String toString() {
        return "ResetEvent";
    }
}
