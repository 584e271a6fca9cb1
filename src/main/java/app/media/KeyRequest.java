package app.media;

/** A request known by its id. */
public abstract class KeyRequest {
    public final String requestId;

    protected KeyRequest(String requestId) {
        this.requestId = requestId;
    }
}
