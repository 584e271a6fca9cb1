package app.media;

/**
 * A suspended caller that is resumed with the result it waited for.
 */
public interface ContinuationHandle {
    void resumeWith(Object result);
}
