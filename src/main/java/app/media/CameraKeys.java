package app.media;

import java.util.List;

/**
 * A camera's settings, read by key. The keys of the settings are the constants below; a camera
 * implementation answers get with the value it holds for a key, or null when it has none.
 */
public abstract class CameraKeys {
    public static final CameraKey AF_MODE = new CameraKey("AF_MODE");
    public static final CameraKey CAMERA_NAME = new CameraKey("CAMERA_NAME");
    public static final CameraKey CAPTURE_MODE = new CameraKey("CAPTURE_MODE");
    public static final CameraKey DISPLAY_ORIENTATION = new CameraKey("DISPLAY_ORIENTATION");
    public static final CameraKey ENABLE_FLAG = new CameraKey("ENABLE_FLAG");
    public static final CameraKey EXTENDED_KEYS = new CameraKey("EXTENDED_KEYS");
    public static final CameraKey FLASH_ENABLED = new CameraKey("FLASH_ENABLED");
    public static final CameraKey FOCUS_AREAS = new CameraKey("FOCUS_AREAS");
    public static final CameraKey FOCUS_RESET = new CameraKey("FOCUS_RESET");
    public static final CameraKey FORMAT_KEY = new CameraKey("FORMAT_KEY");
    public static final CameraKey FPS_RANGE = new CameraKey("FPS_RANGE");
    public static final CameraKey FRAME_DURATION = new CameraKey("FRAME_DURATION");
    public static final CameraKey HIGH_SPEED = new CameraKey("HIGH_SPEED");
    public static final CameraKey METERING_AREAS = new CameraKey("METERING_AREAS");
    public static final CameraKey METERING_ENABLED = new CameraKey("METERING_ENABLED");
    public static final CameraKey MIRROR_KEY = new CameraKey("MIRROR_KEY");
    public static final CameraKey OPTICAL_STABILIZATION = new CameraKey("OPTICAL_STABILIZATION");
    public static final CameraKey PHOTO_ROTATION = new CameraKey("PHOTO_ROTATION");
    public static final CameraKey PICTURE_FORMAT = new CameraKey("PICTURE_FORMAT");
    public static final CameraKey PICTURE_RECT = new CameraKey("PICTURE_RECT");
    public static final CameraKey PREVIEW_RECT = new CameraKey("PREVIEW_RECT");
    public static final CameraKey PREVIEW_SIZE = new CameraKey("PREVIEW_SIZE");
    public static final CameraKey SENSOR_SIZE = new CameraKey("SENSOR_SIZE");
    public static final CameraKey STABILIZATION_APPLIED = new CameraKey("STABILIZATION_APPLIED");
    public static final CameraKey STABILIZATION_ENABLED = new CameraKey("STABILIZATION_ENABLED");
    public static final CameraKey STABILIZATION_MODE = new CameraKey("STABILIZATION_MODE");
    public static final CameraKey STABILIZATION_STATE = new CameraKey("STABILIZATION_STATE");
    public static final CameraKey VIDEO_FRAME_RATE = new CameraKey("VIDEO_FRAME_RATE");
    public static final CameraKey VIDEO_SIZE = new CameraKey("VIDEO_SIZE");
    public static final CameraKey VIDEO_STABILIZATION = new CameraKey("VIDEO_STABILIZATION");
    public static final CameraKey ZOOM_INDEX = new CameraKey("ZOOM_INDEX");
    public static final CameraKey ZOOM_RATIO = new CameraKey("ZOOM_RATIO");
    public static final CameraKey aeEnabled = new CameraKey("aeEnabled");
    public static final CameraKey aeLock = new CameraKey("aeLock");
    public static final CameraKey afMode = new CameraKey("afMode");
    public static final CameraKey antibandingMode = new CameraKey("antibandingMode");
    public static final CameraKey aperture = new CameraKey("aperture");
    public static final CameraKey autoFocusKey = new CameraKey("autoFocusKey");
    public static final CameraKey awbLock = new CameraKey("awbLock");
    public static final CameraKey awbMode = new CameraKey("awbMode");
    public static final CameraKey colorCorrectionMode = new CameraKey("colorCorrectionMode");
    public static final CameraKey colorGains = new CameraKey("colorGains");
    public static final CameraKey colorTransform = new CameraKey("colorTransform");
    public static final CameraKey controlMode = new CameraKey("controlMode");
    public static final CameraKey controlModeKey = new CameraKey("controlModeKey");
    public static final CameraKey eisEnabled = new CameraKey("eisEnabled");
    public static final CameraKey exposureCompensation = new CameraKey("exposureCompensation");
    public static final CameraKey exposureTime = new CameraKey("exposureTime");
    public static final CameraKey flashAutoEnabled = new CameraKey("flashAutoEnabled");
    public static final CameraKey flashMode = new CameraKey("flashMode");
    public static final CameraKey focusDistance = new CameraKey("focusDistance");
    public static final CameraKey fpsRange = new CameraKey("fpsRange");
    public static final CameraKey hdrEnabled = new CameraKey("hdrEnabled");
    public static final CameraKey iso = new CameraKey("iso");
    public static final CameraKey opticalStabEnabled = new CameraKey("opticalStabEnabled");
    public static final CameraKey sceneMode = new CameraKey("sceneMode");
    public static final CameraKey videoStabEnabled = new CameraKey("videoStabEnabled");
    public static final CameraKey zoomRatio = new CameraKey("zoomRatio");

    /** The value of the setting, or null when it is not set. */
    public abstract Object get(CameraKey key);

    /** The list's items, comma-separated, between brackets. */
    public static String listToString(List list) {
        return list.toString();
    }
}
