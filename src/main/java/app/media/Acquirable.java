package app.media;

/**
 * Something a caller waits to acquire, for at most a given time.
 */
public interface Acquirable {
    /** Waits up to the timeout, in microseconds, and tells whether it was acquired. */
    boolean tryAcquire(long timeoutUs);
}
