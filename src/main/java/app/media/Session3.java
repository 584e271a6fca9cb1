package app.media;

/**
 * A call from the car host: performing it gives the result that is sent back.
 */
public interface Session3 {
    Object perform() throws SessionException;
}
