package app.media;

/**
 * A response handle handed to an error mapper.
 */
public final class RlWrapper {
    public final Handle2 handle;

    public RlWrapper(Handle2 handle) {
        this.handle = handle;
    }
}
