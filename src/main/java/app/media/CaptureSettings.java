package app.media;

/**
 * The settings of a capture session, read by key: a camera's settings (Camera2Session reads them as
 * CameraKeys), with the session's own keys below; a session answers get with the value it holds for
 * a key, or null when it has none.
 */
public abstract class CaptureSettings extends CameraKeys {
    public static final CameraKey EXTRA_PARAMETERS = new CameraKey("EXTRA_PARAMETERS");
    public static final CameraKey FACE_DETECTION_ENABLED = new CameraKey("FACE_DETECTION_ENABLED");
    public static final CameraKey METADATA_ENABLED = new CameraKey("METADATA_ENABLED");
    public static final CameraKey PAUSED = new CameraKey("PAUSED");
    public static final CameraKey PHOTO_FORMAT = new CameraKey("PHOTO_FORMAT");
    public static final CameraKey PHOTO_SIZE = new CameraKey("PHOTO_SIZE");
    public static final CameraKey POSTVIEW_ENABLED = new CameraKey("POSTVIEW_ENABLED");
    public static final CameraKey PREVIEW_MODE = new CameraKey("PREVIEW_MODE");
    public static final CameraKey PREVIEW_ONLY = new CameraKey("PREVIEW_ONLY");
    public static final CameraKey RESTART_PREVIEW = new CameraKey("RESTART_PREVIEW");
    public static final CameraKey SILENT_SHUTTER = new CameraKey("SILENT_SHUTTER");
    public static final CameraKey STREAM_USE_CASE = new CameraKey("STREAM_USE_CASE");
    public static final CameraKey ZOOM_LEVEL = new CameraKey("ZOOM_LEVEL");
}
