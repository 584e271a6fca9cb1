package app.media;

/**
 * Listens to a camera helper's camera: CameraHelper keeps the one it is built with, and the camera
 * preview keeps those that are added to it.
 */
public interface CameraListener {
}
