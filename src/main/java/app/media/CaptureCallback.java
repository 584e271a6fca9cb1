package app.media;

/**
 * What a camera tells the one who asked it for a picture: the shutter fired, the JPEG bytes of the
 * picture, a failure, or that the capture stopped.
 */
public interface CaptureCallback {
    void onCaptureStopped();

    void onError(Exception exc);

    void onPictureTaken(byte[] jpeg);

    void onShutterFired();
}
