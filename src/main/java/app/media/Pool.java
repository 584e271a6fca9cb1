package app.media;

/**
 * A pool of reusable items: get hands out one of at least the size asked for, release takes it back.
 */
public interface Pool {
    Object get(int size);

    void release(Object value);
}
