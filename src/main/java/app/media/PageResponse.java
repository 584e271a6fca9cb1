package app.media;

/**
 * A response handle with the cached result it is read against.
 */
public final class PageResponse {
    public final RlResult result;
    public final Handle2 handle;

    public PageResponse(RlResult result, Handle2 handle) {
        this.result = result;
        this.handle = handle;
    }
}
