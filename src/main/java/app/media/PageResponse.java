package app.media;

/**
 * A response handle with the cached result it is read against.
 */
public final class PageResponse {
    public final RlResult result;
    public final ProtocolNode handle;

    public PageResponse(RlResult result, ProtocolNode handle) {
        this.result = result;
        this.handle = handle;
    }
}
