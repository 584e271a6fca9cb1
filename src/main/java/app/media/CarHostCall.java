package app.media;

/**
 * A call from the car host: performing it gives the result that is sent back; a session handle releases it.
 */
public interface CarHostCall {
    Object perform() throws SessionException;

    void release();
}
