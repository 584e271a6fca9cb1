package app.media;

/**
 * A pool cannot hand out an item without going past the most bytes it may hold.
 */
public class PoolLimitException extends RuntimeException {
    public PoolLimitException(int maxSize, int usedBytes, int freeBytes, int requestedSize) {
        super("Asked for " + requestedSize + " bytes with " + usedBytes + " in use and " + freeBytes
                + " idle, past the pool's most of " + maxSize);
    }
}
