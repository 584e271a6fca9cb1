package app.media;

/** Told when a lite camera starts, stops or fails (with a code: 3 a capture, 4 the camera). */
public interface CameraStateListener {
    void onCameraStarted();

    void onCameraStopped();

    void onCameraError(int code, Exception error);
}
