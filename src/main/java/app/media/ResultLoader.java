package app.media;

/**
 * What RequestRunner loads through: fetches the result of a request (RequestRunner passes a Wrapper of its
 * argument and reads a ResultBundle back, or null when there is none).
 */
public interface ResultLoader {
    Object fetch(Object request);
}
