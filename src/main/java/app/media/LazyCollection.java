package app.media;

/**
 * A list whose items are made as they are needed; its state (SharedConstants.SECOND once its data is bound).
 */
public final class LazyCollection {
    public Integer state;
}
