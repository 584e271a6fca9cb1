package app.media;

import java.util.HashMap;
import java.util.Map;

/**
 * The features and preferences chosen for a camera session, read by key. Flags read as true once
 * set; a feature that was never given reads as null.
 */
public class CameraSessionFeatures {
    public static final CameraKey AE_MODE_SUPPORTED = new CameraKey("aeModeSupported");
    public static final CameraKey BITRATE_QUALITY_KEY = new CameraKey("bitrateQualityKey");
    public static final CameraKey CAPTURE_EXTENSION_ENABLED = new CameraKey("captureExtensionEnabled");
    public static final CameraKey CAPTURE_PROGRESS_ENABLED = new CameraKey("captureProgressEnabled");
    public static final CameraKey CAP_RAW = new CameraKey("capRaw");
    public static final CameraKey CAP_ZSL_SUPPORT = new CameraKey("capZslSupport");
    public static final CameraKey DEFAULT_FLAG = new CameraKey("defaultFlag");
    public static final CameraKey DISABLE_EXTENSION_ON_FRONT = new CameraKey("disableExtensionOnFront");
    public static final CameraKey ENABLED_FLAG = new CameraKey("enabledFlag");
    public static final CameraKey FORCE_PREVIEW_CALLBACK = new CameraKey("forcePreviewCallback");
    public static final CameraKey JPEG_QUALITY = new CameraKey("jpegQuality");
    public static final CameraKey KEY = new CameraKey("key");
    public static final CameraKey KEY_06 = new CameraKey("key06");
    public static final CameraKey KEY_0A = new CameraKey("key0a");
    public static final CameraKey KEY_0B = new CameraKey("key0b");
    public static final CameraKey KEY_0C = new CameraKey("key0c");
    public static final CameraKey KEY_0D = new CameraKey("key0d");
    public static final CameraKey KEY_0E = new CameraKey("key0e");
    public static final CameraKey KEY_0H = new CameraKey("key0h");
    public static final CameraKey KEY_0I = new CameraKey("key0i");
    public static final CameraKey KEY_0O = new CameraKey("key0o");
    public static final CameraKey KEY_MAP = new CameraKey("keyMap");
    public static final CameraKey KEY_METERING = new CameraKey("keyMetering");
    public static final CameraKey PICTURE_SIZE_PREFERENCE = new CameraKey("pictureSizePreference");
    public static final CameraKey PREVIEW_EXTENSION_ENABLED = new CameraKey("previewExtensionEnabled");
    public static final CameraKey PREVIEW_SIZE_PREFERENCE = new CameraKey("previewSizePreference");
    public static final CameraKey PROFILE_KEY = new CameraKey("profileKey");
    public static final CameraKey RANGE_SELECTOR = new CameraKey("rangeSelector");
    public static final CameraKey SCENE_MODE = new CameraKey("sceneMode");
    public static final CameraKey SETTINGS_OVERRIDE = new CameraKey("settingsOverride");
    public static final CameraKey SIZE_SELECTOR = new CameraKey("sizeSelector");
    public static final CameraKey ULTRA_HDR_ENABLED = new CameraKey("ultraHdrEnabled");
    public static final CameraKey VIDEO_CALL_USE_CASE = new CameraKey("videoCallUseCase");
    public static final CameraKey VIDEO_SIZE_PREFERENCE = new CameraKey("videoSizePreference");
    public static final CameraKey VIDEO_STABILIZATION_OFF = new CameraKey("videoStabilizationOff");
    public static final CameraKey VIDEO_STABILIZATION_ON = new CameraKey("videoStabilizationOn");
    public static final CameraKey myLocationKey = new CameraKey("myLocationKey");

    /** The values given to this session's features, by key. */
    protected final Map<CameraKey, Object> values = new HashMap<>();

    public Object getValue(CameraKey key) {
        return this.values.get(key);
    }

    /** Turns the flag on. */
    public void setFlag(CameraKey key) {
        this.values.put(key, Boolean.TRUE);
    }
}
