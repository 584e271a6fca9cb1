package app.media;

/**
 * An error from the camera service, with its message (DefaultNamedException.java).
 */
public class CameraServiceException extends RuntimeException {

    public CameraServiceException(String message) {
        super(message);
    }
}
