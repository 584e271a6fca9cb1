package app.media;

/**
 * How the containers that a path read fills are sized, written and walked.
 */
public interface ResolverPolicy {
    int size(Object container);

    /** Puts value at index; the index just past the end adds it. */
    void set(Object container, int index, Object value);

    Iterable asIterable(Object container);
}
