package app.media;

/** Told of a picture being taken: the shutter, then the picture's bytes and whether the front camera took it. */
public interface CameraEventListener {
    void onShutter();

    void onPictureCaptured(byte[] jpeg, boolean frontFacing);
}
