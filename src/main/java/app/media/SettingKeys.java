package app.media;

/** The legacy camera's settings, each with the id that CameraParameterApplier applies it by. */
public final class SettingKeys {
    public static final SettingKey VIDEO_STABILIZATION = new SettingKey(3, "video_stabilization");
    public static final SettingKey RECORDING_HINT = new SettingKey(8, "recording_hint");
    public static final SettingKey FOCUS_MODE = new SettingKey(9, "focus_mode");
    public static final SettingKey FLASH_MODE = new SettingKey(10, "flash_mode");
    public static final SettingKey ANTIBANDING = new SettingKey(11, "antibanding");
    public static final SettingKey COLOR_EFFECT = new SettingKey(12, "color_effect");
    public static final SettingKey EXPOSURE_COMPENSATION = new SettingKey(13, "exposure_compensation");
    public static final SettingKey JPEG_QUALITY = new SettingKey(14, "jpeg_quality");
    public static final SettingKey JPEG_THUMBNAIL_QUALITY = new SettingKey(15, "jpeg_thumbnail_quality");
    public static final SettingKey PICTURE_FORMAT = new SettingKey(17, "picture_format");
    public static final SettingKey PREVIEW_FORMAT = new SettingKey(18, "preview_format");
    public static final SettingKey PREVIEW_FRAME_RATE = new SettingKey(19, "preview_frame_rate");
    public static final SettingKey ROTATION = new SettingKey(21, "rotation");
    public static final SettingKey FOCUS_DISTANCE = new SettingKey(22, "focus_distance");
    public static final SettingKey SCENE_MODE = new SettingKey(23, "scene_mode");
    public static final SettingKey WHITE_BALANCE = new SettingKey(24, "white_balance");
    public static final SettingKey ZOOM = new SettingKey(25, "zoom");
    public static final SettingKey GPS_TIMESTAMP = new SettingKey(27, "gps_timestamp");
    public static final SettingKey GPS_ALTITUDE = new SettingKey(30, "gps_altitude");
    public static final SettingKey GPS_LONGITUDE = new SettingKey(31, "gps_longitude");
    public static final SettingKey GPS_LATITUDE = new SettingKey(32, "gps_latitude");
    public static final SettingKey PREVIEW_SIZE = new SettingKey(33, "preview_size");
    public static final SettingKey PICTURE_SIZE = new SettingKey(34, "picture_size");
    public static final SettingKey EXTRA_PARAMETER = new SettingKey(35, "extra_parameter");
    public static final SettingKey JPEG_THUMBNAIL_SIZE = new SettingKey(36, "jpeg_thumbnail_size");
    public static final SettingKey FOCUS_AREAS = new SettingKey(37, "focus_areas");
    public static final SettingKey METERING_AREAS = new SettingKey(38, "metering_areas");
    public static final SettingKey PREVIEW_FPS_RANGE = new SettingKey(39, "preview_fps_range");
    public static final SettingKey GPS_PROCESSING_METHOD = new SettingKey(42, "gps_processing_method");
    public static final SettingKey STORED_SETTING = new SettingKey(45, "stored_setting");
    public static final SettingKey UNSUPPORTED_OPTION = new SettingKey(52, "unsupported_option");
    public static final SettingKey ORIENTATION_HINT_ENABLED = new SettingKey(57, "orientation_hint_enabled");
    public static final SettingKey ORIENTATION_HINT_ROTATION = new SettingKey(59, "orientation_hint_rotation");

    private SettingKeys() {
    }
}
