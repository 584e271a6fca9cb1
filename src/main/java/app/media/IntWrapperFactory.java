package app.media;

/**
 * The companion of IntWrapper.
 */
public final class IntWrapperFactory {
    public IntWrapperFactory(int marker) {
    }
}
