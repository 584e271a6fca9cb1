package app.media;

import java.lang.reflect.Field;

/**
 * What a camera can do, read by key. A capability is the value of the field that the key names,
 * in the concrete capabilities class; a capability that the camera does not describe reads as
 * null.
 */
public abstract class CapabilitiesBase implements CapabilityStore {
    public static final CameraKey AE_REGIONS = new CameraKey("aeRegions");
    public static final CameraKey AF_REGIONS = new CameraKey("afRegions");
    public static final CameraKey ALT_STABILIZATION = new CameraKey("altStabilization");
    public static final CameraKey AVAILABLE_STREAM_USE_CASES = new CameraKey("availableStreamUseCases");
    public static final CameraKey CAPTURE_EXTENSION_SUPPORTED = new CameraKey("captureExtensionSupported");
    public static final CameraKey CAPTURE_PROGRESS_SUPPORTED = new CameraKey("captureProgressSupported");
    public static final CameraKey CONSTRAINED_MODE = new CameraKey("constrainedMode");
    public static final CameraKey CROP_REGION = new CameraKey("cropRegion");
    public static final CameraKey EXTENDED_KEYS = new CameraKey("extendedKeys");
    public static final CameraKey FOCUS_RESET_SUPPORTED = new CameraKey("focusResetSupported");
    public static final CameraKey FPS_RANGES = new CameraKey("previewFpsRanges");
    public static final CameraKey MAX_ZOOM = new CameraKey("maxZoom");
    public static final CameraKey MAX_ZOOM_SCALE = new CameraKey("maxZoomRatio");
    public static final CameraKey MIN_ZOOM = new CameraKey("minZoom");
    public static final CameraKey MIN_ZOOM_SCALE = new CameraKey("minZoomRatio");
    public static final CameraKey MIRROR_FLAG = new CameraKey("mirrorFlag");
    public static final CameraKey NOISE_REDUCTION = new CameraKey("noiseReduction");
    public static final CameraKey NOISE_REDUCTION_CAP = new CameraKey("noiseReductionCap");
    public static final CameraKey OPTICAL_STABILIZATION = new CameraKey("opticalStabilization");
    public static final CameraKey PREFER_HIGH_FPS = new CameraKey("preferHighFps");
    public static final CameraKey PREVIEW_EXTENSION_SUPPORTED = new CameraKey("previewExtensionSupported");
    public static final CameraKey PREVIEW_SIZES_KEY = new CameraKey("previewSizes");
    public static final CameraKey RAW_SIZES = new CameraKey("rawSizes");
    public static final CameraKey REQUIRED_KEY = new CameraKey("requiredKey");
    public static final CameraKey STABILIZATION_CAPABLE = new CameraKey("stabilizationCapable");
    public static final CameraKey SUPPORTED_PICTURE_SIZES = new CameraKey("pictureSizes");
    public static final CameraKey SUPPORTED_PREVIEW_SIZES = new CameraKey("previewSizes");
    public static final CameraKey SUPPORTED_THUMBNAIL_SIZES = new CameraKey("jpegThumbnailSizes");
    public static final CameraKey SUPPORTED_ULTRA_HDR_SIZES = new CameraKey("supportedUltraHdrSizes");
    public static final CameraKey SUPPORTED_VIDEO_SIZES = new CameraKey("videoSizes");
    public static final CameraKey ULTRA_HDR_SUPPORTED = new CameraKey("ultraHdrSupported");
    public static final CameraKey VIDEO_STABILIZATION = new CameraKey("videoStabilization");
    public static final CameraKey VIDEO_STABILIZATION_SUPPORTED = new CameraKey("videoStabilizationSupported");
    public static final CameraKey YUV_SIZES = new CameraKey("yuvSizes");
    public static final CameraKey ZOOM_AVAILABLE = new CameraKey("zoomSupported");
    public static final CameraKey ZOOM_OUT_RATIOS = new CameraKey("zoomOutRatios");
    public static final CameraKey ZOOM_RATIO = new CameraKey("zoomRatio");
    public static final CameraKey ZOOM_RATIOS = new CameraKey("zoomRatios");
    public static final CameraKey ZOOM_STEP = new CameraKey("zoomStep");
    public static final CameraKey ZOOM_SUPPORTED = new CameraKey("zoomSupported");
    public static final CameraKey ZSL_FLAG = new CameraKey("zslFlag");
    public static final CameraKey aeLockCap = new CameraKey("autoExposureLockSupported");
    public static final CameraKey afAuto = new CameraKey("autoFocusSupported");
    public static final CameraKey afContinuousPicture = new CameraKey("afContinuousPicture");
    public static final CameraKey afContinuousVideo = new CameraKey("afContinuousVideo");
    public static final CameraKey antibandingModes = new CameraKey("antibandingModes");
    public static final CameraKey apertureCap = new CameraKey("apertureCap");
    public static final CameraKey awbLockCap = new CameraKey("autoWhiteBalanceLockSupported");
    public static final CameraKey awbSupported = new CameraKey("awbSupported");
    public static final CameraKey colorCorrectionCap = new CameraKey("colorCorrectionCap");
    public static final CameraKey eisCap = new CameraKey("eisCap");
    public static final CameraKey exposureCompCap = new CameraKey("exposureCompensationSupported");
    public static final CameraKey flashAeCap = new CameraKey("flashAeCap");
    public static final CameraKey flashAutoRatio = new CameraKey("flashAutoRatio");
    public static final CameraKey flashFallbackCap = new CameraKey("flashFallbackCap");
    public static final CameraKey flashModes = new CameraKey("flashModes");
    public static final CameraKey flashTorchRatio = new CameraKey("flashTorchRatio");
    public static final CameraKey focusDistanceSupported = new CameraKey("focusDistanceSupported");
    public static final CameraKey fpsRangeLimitCap = new CameraKey("fpsRangeLimitCap");
    public static final CameraKey fpsRangeSet = new CameraKey("fpsRangeSet");
    public static final CameraKey isoCap = new CameraKey("isoCap");
    public static final CameraKey oisCap = new CameraKey("oisCap");
    public static final CameraKey orientationModesKey = new CameraKey("orientationModesKey");
    public static final CameraKey sceneModeHdr = new CameraKey("sceneModeHdr");
    public static final CameraKey sceneModes = new CameraKey("sceneModes");
    public static final CameraKey sensorExposureCap = new CameraKey("sensorExposureCap");
    public static final CameraKey stabilizationCap = new CameraKey("stabilizationCap");
    public static final CameraKey videoStabCap = new CameraKey("videoStabilizationSupported");
    public static final CameraKey zoomRatiosKey = new CameraKey("zoomRatios");
    public static final CameraKey zoomSupportedKey = new CameraKey("zoomSupported");
    public static final CameraKey zoomValueKey = new CameraKey("zoomValueKey");

    /** The capability that the key names, or null when this camera does not describe it. */
    @Override
    public Object get(CapabilityKey key) {
        for (Class type = getClass(); type != null && type != CapabilitiesBase.class; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(key.name);
                field.setAccessible(true);
                return field.get(this);
            } catch (NoSuchFieldException e) {
                // Look in the superclass.
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return null;
    }
}
