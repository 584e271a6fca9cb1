package app.media;

import java.util.HashMap;
import java.util.Map;

/**
 * A captured still and what is known about it, by key: the image bytes, the preview and crop
 * rectangles, the rotation and the capture metadata.
 */
public final class CapturedImage {
    public static final CameraKey CROP_RECT = new CameraKey("crop_rect");
    public static final CameraKey FLAG = new CameraKey("flag");
    public static final CameraKey KEY_AE_STATE = new CameraKey("key_ae_state");
    public static final CameraKey KEY_BITMAP = new CameraKey("key_bitmap");
    public static final CameraKey KEY_EXPOSURE_TIME = new CameraKey("key_exposure_time");
    public static final CameraKey KEY_FLASH_STATE = new CameraKey("key_flash_state");
    public static final CameraKey KEY_FOCUS_DISTANCE = new CameraKey("key_focus_distance");
    public static final CameraKey KEY_ISO = new CameraKey("key_iso");
    public static final CameraKey KEY_JPEG = new CameraKey("key_jpeg");
    public static final CameraKey KEY_ORIENTATION = new CameraKey("key_orientation");
    public static final CameraKey KEY_SCENE_MODE = new CameraKey("key_scene_mode");
    public static final CameraKey KEY_SCOPE = new CameraKey("key_scope");
    public static final CameraKey KEY_SENSOR = new CameraKey("key_sensor");
    public static final CameraKey KEY_TONEMAP = new CameraKey("key_tonemap");
    public static final CameraKey KEY_WHITE_BALANCE = new CameraKey("key_white_balance");
    public static final CameraKey KEY_YUV = new CameraKey("key_yuv");
    public static final CameraKey LENS = new CameraKey("lens");
    public static final CameraKey PREVIEW_RECT = new CameraKey("preview_rect");
    public static final CameraKey ROTATION = new CameraKey("rotation");
    public static final CameraKey TIMESTAMP = new CameraKey("timestamp");
    public static final CameraKey BYTES_KEY = KEY_JPEG;
    public static final CameraKey EXPOSURE = KEY_EXPOSURE_TIME;
    public static final CameraKey ISO = KEY_ISO;
    public static final CameraKey FLASH = KEY_FLASH_STATE;
    public static final CameraKey FOCUS = KEY_FOCUS_DISTANCE;

    private final Map<CameraKey, Object> values;

    public CapturedImage(ImageBuilder builder) {
        this.values = new HashMap<>(builder.values);
    }

    /** The value under the key, or null. */
    public Object get(CameraKey key) {
        return this.values.get(key);
    }

    /** Takes the value under the key out of the image and returns it. */
    public Object consume(CameraKey key) {
        return this.values.remove(key);
    }
}
