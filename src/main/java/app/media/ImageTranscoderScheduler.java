package app.media;

/**
 * A step of the image pipeline that produces the images of a request.
 */
public interface ImageTranscoderScheduler {
}
