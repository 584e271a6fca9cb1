package app.media;

import android.hardware.camera2.CaptureResult;

/**
 * The metadata of one camera frame: the capture result's values, read by their {@link CaptureResult.Key}, and
 * the frame's own values (its size and texture transform) under the keys named here.
 */
public interface FrameMetadata {
    Object AE_STATE = CaptureResult.CONTROL_AE_STATE;
    Object FLASH_STATE = CaptureResult.FLASH_STATE;
    Object EXPOSURE_TIME = CaptureResult.SENSOR_EXPOSURE_TIME;
    Object ISO = CaptureResult.SENSOR_SENSITIVITY;
    Object FOCUS_DISTANCE = CaptureResult.LENS_FOCUS_DISTANCE;
    Object WHITE_BALANCE = CaptureResult.CONTROL_AWB_MODE;
    Object TONEMAP = CaptureResult.TONEMAP_MODE;
    Object TIMESTAMP_KEY = CaptureResult.SENSOR_TIMESTAMP;
    Object DURATION_KEY = CaptureResult.SENSOR_FRAME_DURATION;
    Object EXPOSURE_KEY = CaptureResult.SENSOR_EXPOSURE_TIME;
    Object FOCUS_KEY = CaptureResult.LENS_FOCUS_DISTANCE;
    /** The frame's size, as a Pair of width and height. */
    Object SIZE_KEY = "frame_size";
    /** The frame's texture transform, a float[16]. */
    Object TRANSFORM_KEY = "frame_transform";

    /** The value under {@code key}, or null when the frame has none. */
    Object get(Object key);
}
