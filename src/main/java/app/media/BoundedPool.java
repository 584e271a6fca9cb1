package app.media;

/**
 * A pool that holds at most its given number of objects.
 */
public final class BoundedPool extends PoolStore {
    public BoundedPool(int maxSize) {
        super(maxSize);
    }
}
