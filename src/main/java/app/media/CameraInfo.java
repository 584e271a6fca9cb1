package app.media;

/**
 * One camera as CameraInfoCache lists it: its facing (1 for LENS_FACING 1, else 0), which is also
 * the id callers look it up by, the camera2 id string, and the raw LENS_FACING value.
 */
public final class CameraInfo {
    public final int id;
    public final String cameraId;
    public final int lensFacing;

    public CameraInfo(int id, String cameraId, int lensFacing) {
        this.id = id;
        this.cameraId = cameraId;
        this.lensFacing = lensFacing;
    }
}
