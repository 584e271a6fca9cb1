package app.media;

/**
 * The state of a camera screen's controller: what the camera callbacks read and update.
 */
public class CameraStateHolder {
}
