package app.media;

/**
 * What a camera can do, read by key: the legacy camera's capabilities (CameraCapabilities) under
 * the names that the parameter code reads them by. A capability that the camera does not describe
 * reads as null.
 */
public interface CapabilityStore {
    CameraKey ZOOM_SUPPORTED = new CameraKey("zoomSupported");
    CameraKey VIDEO_STABILIZATION_SUPPORTED = new CameraKey("videoStabilizationSupported");
    CameraKey SCENE_MODE_SUPPORTED = new CameraKey("sceneDetectionSupported");
    CameraKey EXPOSURE_COMPENSATION_SUPPORTED = new CameraKey("exposureCompensationSupported");
    CameraKey FOCUS_AREAS_SUPPORTED = new CameraKey("focusAreasSupported");
    CameraKey METERING_AREAS_SUPPORTED = new CameraKey("meteringSupported");
    CameraKey MAX_NUM_FOCUS_AREAS = new CameraKey("maxFocusAreas");
    CameraKey MAX_NUM_METERING_AREAS = new CameraKey("maxMeteringAreas");
    CameraKey ORIENTATION_HINT_SUPPORTED = new CameraKey("orientationHintSupported");
    CameraKey EXTRA_PARAMETERS_SUPPORTED = new CameraKey("extraParametersSupported");
    CameraKey SUPPORTED_FOCUS_MODES = new CameraKey("focusModes");
    CameraKey SUPPORTED_FLASH_MODES = new CameraKey("flashModes");
    CameraKey SUPPORTED_ANTIBANDING = new CameraKey("antibandingModes");
    CameraKey SUPPORTED_COLOR_EFFECTS = new CameraKey("colorEffects");
    CameraKey SUPPORTED_SCENE_MODES = new CameraKey("sceneModes");
    CameraKey SUPPORTED_WHITE_BALANCE = new CameraKey("whiteBalanceModes");
    CameraKey SUPPORTED_PICTURE_FORMATS = new CameraKey("pictureFormats");
    CameraKey SUPPORTED_PREVIEW_FORMATS = new CameraKey("previewFormats");
    CameraKey SUPPORTED_PREVIEW_FRAME_RATES = new CameraKey("previewFrameRates");
    CameraKey SUPPORTED_PREVIEW_FPS_RANGES = new CameraKey("previewFpsRanges");
    CameraKey SUPPORTED_PREVIEW_SIZES = new CameraKey("previewSizes");
    CameraKey SUPPORTED_PICTURE_SIZES = new CameraKey("pictureSizes");

    /** The capability that the key names, or null when this camera does not describe it. */
    Object get(CapabilityKey key);
}
