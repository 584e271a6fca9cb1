package app.media;

/**
 * A response handle handed to an error mapper.
 */
public final class RlWrapper {
    public final ProtocolNode handle;

    public RlWrapper(ProtocolNode handle) {
        this.handle = handle;
    }
}
