package app.media;

/**
 * A video's details could not be read.
 */
public class VideoMetadataException extends Exception {
    public VideoMetadataException(String message, Throwable cause) {
        super(message, cause);
    }
}
