/*
 * Builds a snapshot of one camera's capabilities from a `Camera.Parameters` object. The
 * constructor reads each setting once, in a fixed order. It turns mode strings into integer codes
 * through `CodeTables` and `ModeIndexer`, wraps sizes as `CameraSize`, and parses the raw
 * fps-range text by hand. It then computes flags and derived values (largest picture size, field
 * of view) from those lists. Parameter keys and log text are rebuilt at run time by the private
 * `decode` helper from the `encodedChars` table. After construction every field except
 * `zoomRatioList` is final, so the object carries no shared mutable state.
 */
package app.media;

import android.graphics.Rect;
import android.hardware.Camera;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Immutable holder whose fields are all filled by the single constructor. Later steps read lists
 * set earlier in that constructor (`flashModes`, `focusModes`, `sceneModes`, `pictureSizes`), so
 * the order of assignments there matters.
 */
public final class CameraCapabilities extends CapabilitiesBase {
    /**
     * Source table for `decode`. Each call reads a contiguous slice of it, given by a start and
     * end index, and the slices used by the constructor sit back to back from index 0 up to 311.
     */
    private static short[] encodedChars = {8307, 8305, 8294, 8309, 8298, 8294, 8308, 8238, 8293, 8307, 8304, 8238, 8305, 8290, 8301, 8292, 8294, 8238, 8309, 8290, 8303, 8310, 8294, 8304, 2671, 2632, 2640, 2631, 2634, 2639, 2626, 2566, 2644, 2631, 2632, 2625, 2627, 2566, 2634, 2639, 2645, 2642, 2566, 2645, 2642, 2644, 2639, 2632, 2625, 2587, 7773, 7788, 7807, 7788, 7776, 7784, 7801, 7784, 7807, 7806, 7749, 7784, 7777, 7805, 7784, 7807, 8509, 8460, 8479, 8460, 8448, 8456, 8473, 8456, 8479, 8478, 8485, 8456, 8449, 8477, 8456, 8479, 10022, 9985, 10009, 9998, 9987, 9990, 9995, 10063, 10013, 9998, 9985, 9992, 9994, 10063, 9987, 9990, 10012, 10011, 10063, 10012, 10011, 10013, 9990, 9985, 9992, 10066, 8144, 8161, 8178, 8161, 8173, 8165, 8180, 8165, 8178, 8179, 8136, 8165, 8172, 8176, 8165, 8178, 5439, 5437, 5418, 5417, 5418, 5437, 5437, 5418, 5419, 5474, 5439, 5437, 5418, 5433, 5414, 5418, 5432, 5474, 5436, 5414, 5429, 5418, 5474, 5417, 5408, 5437, 5474, 5433, 5414, 5419, 5418, 5408, 6783, 6756, 6781, 6781, 3036, 8514, 8549, 8573, 8554, 8551, 8546, 8559, 8491, 8568, 8546, 8561, 8558, 8491, 8571, 8554, 8569, 8554, 8550, 8558, 8575, 8558, 8569, 8491, 8568, 8575, 8569, 8546, 8549, 8556, 8502, 7708, 7725, 7742, 7725, 7713, 7721, 7736, 7721, 7742, 7743, 7684, 7721, 7712, 7740, 7721, 7742, 5029, 5012, 4999, 5012, 5016, 5008, 4993, 5008, 4999, 4998, 5053, 5008, 5017, 4997, 5008, 4999, 3617, 3643, 3623, 3685, 3646, 3625, 3620, 3645, 3629, 3643, 207, 213, 201, 8476, 8454, 8474, 8536, 8472, 8474, 8465, 8464, 8536, 8451, 8468, 8473, 8448, 8464, 8454, 8790, 8780, 8784, 8722, 8780, 8783, 8794, 8794, 8795, 8722, 8777, 8798, 8787, 8778, 8794, 8780, 901, 927, 899, 961, 927, 924, 905, 905, 904, 8303, 8311, 8236, 8305, 8296, 8290, 8309, 8308, 8307, 8292, 8236, 8296, 8306, 8302, 8236, 8311, 8288, 8301, 8308, 8292, 8306, 4710, 4734, 4645, 4728, 4705, 4715, 4732, 4733, 4730, 4717, 4645, 4705, 4731, 4711};
    /**
     * Copied unchanged from the constructor's `integerValue` argument; nothing else in this class
     * reads it.
     */
    public final int cameraId;

    /**
     * Returns the characters from index `level` (inclusive) to `stateCode` (exclusive), each XORed
     * with `modeCode`, so the result has `stateCode - level` characters. For example, `decode(156,
     * 160, k)` yields 4 characters and `decode(160, 161, k)` yields 1. The caller must keep `level
     * <= stateCode <= encodedChars.length`: a negative length throws NegativeArraySizeException,
     * and too large an end index throws ArrayIndexOutOfBoundsException.
     */
    private static String decode(int level, int stateCode, int modeCode) {
        char[] decoded_string = new char[stateCode - level];
        int i = 0;
        while (i < stateCode - level) {
            decoded_string[i] = (char) (encodedChars[level + i] ^ modeCode);
            i++;
        }
        return new String(decoded_string);
    }

    public final Boolean autoExposureLockSupported;
    public final Boolean autoFocusSupported;
    public final Boolean autoWhiteBalanceLockSupported;
    /**
     * Integer codes from `CodeTables.parseRegionCode`, one per color effect string it recognised;
     * strings mapped to -1 are left out.
     */
    public final List colorEffects;
    public final List antibandingModes;
    public final Integer maxFocusAreas;
    public final Integer maxMeteringAreas;
    public final Integer minExposureCompensation;
    public final Float exposureCompensationStep;
    public final Integer maxExposureCompensation;
    public final List flashModes;
    public final Boolean smoothZoomSupported;
    public final List jpegThumbnailSizes;
    public final Float maxZoomRatio;
    public final Boolean faceDetectionSupported;
    public final Boolean flashSupported;
    public final CameraSize largestPictureSize;
    public final CameraSetting focusDistance;
    public final List fieldOfView;
    public final Float minZoomRatio;
    public final Integer maxZoom;
    public final Integer minZoom;
    public final List focusModes;
    public final Boolean sceneDetectionSupported;
    public final Boolean videoSnapshotSupported;
    public final Boolean videoStabilizationSupported;
    public final Boolean zoomSupported;
    public final Boolean focusAreasSupported;
    public final Boolean meteringSupported;
    public final List previewFormats;
    public final List videoSizes;
    public final List pictureFormats;
    public final List previewFrameRates;
    public final List previewSizes;
    public final List pictureSizes;
    public List zoomRatioList;
    public final List sceneModes;
    public final List whiteBalanceModes;
    public final Boolean exposureCompensationSupported;
    public final List previewFpsRanges;
    public final List zoomRatios;

    /**
     * Reads every capability from `cameraParameters` in one pass. `integerValue` is stored as
     * `cameraId`. Lists that the platform reports as null become empty lists, except supported
     * picture sizes, which are used without a null check.
     */
    public CameraCapabilities(Camera.Parameters cameraParameters, int integerValue) {
        this.cameraId = integerValue;
        int maxNumDetectedFaces = cameraParameters.getMaxNumDetectedFaces();
        int maxNumFocusAreas = cameraParameters.getMaxNumFocusAreas();
        this.maxFocusAreas = maxNumFocusAreas;
        int maxNumMeteringAreas = cameraParameters.getMaxNumMeteringAreas();
        this.maxMeteringAreas = maxNumMeteringAreas;
        boolean isZoomSupported = cameraParameters.isZoomSupported();
        this.zoomSupported = isZoomSupported;
        // When zoom is unsupported, `maxZoom` is forced to 0 instead of reading `getMaxZoom()`,
        // and `minZoom` is always 0.
        this.maxZoom = isZoomSupported ? cameraParameters.getMaxZoom() : 0;
        this.minZoom = 0;
        this.smoothZoomSupported = cameraParameters.isSmoothZoomSupported();
        ArrayList zoomRatioValues;
        // Zoom ratios are copied element by element through `Errors.addFloat` only when zoom is
        // supported. Otherwise the null list becomes whatever `ListUtils.orEmpty` returns for
        // null.
        if (isZoomSupported) {
            Rect rect = CameraAreaParser.FOCUS_BOUNDS;
            List<Integer> rawZoomRatios = cameraParameters.getZoomRatios();
            int zoomCount = rawZoomRatios.size();
            zoomRatioValues = ArrayFactory.newArrayList(zoomCount);
            for (int i = 0; i < zoomCount; i++) {
                Errors.addFloat(zoomRatioValues, ArrayFiller.getAt(rawZoomRatios, i));
            }
        } else {
            zoomRatioValues = null;
        }
        this.zoomRatios = ListUtils.orEmpty(zoomRatioValues);
        // The smallest ratio is taken as the first entry. If zoom is unsupported or the list is
        // empty, it falls back to 0.0.
        this.minZoomRatio = isZoomSupported && !this.zoomRatios.isEmpty() ? ArrayFiller.getAt(this.zoomRatios, 0) : 0.0F;
        this.maxZoomRatio = isZoomSupported && !this.zoomRatios.isEmpty() ? ArrayFiller.getAt(this.zoomRatios, this.maxZoom.intValue()) : 0.0F;
        int minExposure = cameraParameters.getMinExposureCompensation();
        this.minExposureCompensation = minExposure;
        int maxExposure = cameraParameters.getMaxExposureCompensation();
        this.maxExposureCompensation = maxExposure;
        // Both limits must be non-zero for this to be true. For example, min -12 and max 12 gives
        // true, and the step is read. Min 0 and max 4 gives false, and the step is stored as 0.0
        // without calling `getExposureCompensationStep()`.
        this.exposureCompensationSupported = minExposure != 0 && maxExposure != 0;
        this.exposureCompensationStep = this.exposureCompensationSupported.booleanValue() ? cameraParameters.getExposureCompensationStep() : 0.0F;
        this.autoExposureLockSupported = cameraParameters.isAutoExposureLockSupported();
        this.autoWhiteBalanceLockSupported = cameraParameters.isAutoWhiteBalanceLockSupported();
        this.videoSnapshotSupported = cameraParameters.isVideoSnapshotSupported();
        this.videoStabilizationSupported = cameraParameters.isVideoStabilizationSupported();
        this.previewFrameRates = ListUtils.orEmpty(cameraParameters.getSupportedPreviewFrameRates());
        Rect rect = CameraAreaParser.FOCUS_BOUNDS;
        List<String> supportedFocusModes = cameraParameters.getSupportedFocusModes();
        // A null or empty platform list skips mapping and stores `ListUtils.EMPTY`. The same
        // pattern repeats below for antibanding, color effects, flash, scene and white-balance
        // modes.
        if (supportedFocusModes == null || supportedFocusModes.isEmpty()) {
            this.focusModes = ListUtils.EMPTY;
        } else {
            ArrayList focusModeCodes = CommonUtils.newArrayList();
            int count = supportedFocusModes.size();
            for (int i = 0; i < count; i++) {
                // Each mode string becomes an int code. Unrecognised strings come back as -1 and
                // are dropped, so the code list can be shorter than the platform list.
                int modeCode = CodeTables.parseLevelCode(SharedHelpers.getStringAt(supportedFocusModes, i));
                if (modeCode != -1) {
                    SharedHelpers.addInt(focusModeCodes, modeCode);
                }
            }
            this.focusModes = ListUtils.orEmpty(focusModeCodes);
        }
        List<String> supportedAntibanding = cameraParameters.getSupportedAntibanding();
        if (supportedAntibanding == null || supportedAntibanding.isEmpty()) {
            this.antibandingModes = ListUtils.EMPTY;
        } else {
            ArrayList antibandingCodes = CommonUtils.newArrayList();
            int count = supportedAntibanding.size();
            for (int i = 0; i < count; i++) {
                int antibandingCode = CodeTables.parseBaseCode(SharedHelpers.getStringAt(supportedAntibanding, i));
                if (antibandingCode != -1) {
                    SharedHelpers.addInt(antibandingCodes, antibandingCode);
                }
            }
            this.antibandingModes = ListUtils.orEmpty(antibandingCodes);
        }
        List<String> supportedColorEffects = cameraParameters.getSupportedColorEffects();
        if (supportedColorEffects == null || supportedColorEffects.isEmpty()) {
            this.colorEffects = ListUtils.EMPTY;
        } else {
            ArrayList colorEffectCodes = CommonUtils.newArrayList();
            int count = supportedColorEffects.size();
            for (int i = 0; i < count; i++) {
                int regionTag = CodeTables.parseRegionCode(SharedHelpers.getStringAt(supportedColorEffects, i));
                if (regionTag != -1) {
                    SharedHelpers.addInt(colorEffectCodes, regionTag);
                }
            }
            this.colorEffects = ListUtils.orEmpty(colorEffectCodes);
        }
        List<String> supportedFlashModes = cameraParameters.getSupportedFlashModes();
        if (supportedFlashModes == null || supportedFlashModes.isEmpty()) {
            this.flashModes = ListUtils.EMPTY;
        } else {
            ArrayList flashModeCodes = CommonUtils.newArrayList();
            int count = supportedFlashModes.size();
            for (int i = 0; i < count; i++) {
                // Flash modes use `ModeIndexer.indexOfMode` rather than `CodeTables`. The
                // `flashSupported` check below depends on the codes this produces.
                int modeIndex = ModeIndexer.indexOfMode(SharedHelpers.getStringAt(supportedFlashModes, i));
                if (modeIndex != -1) {
                    SharedHelpers.addInt(flashModeCodes, modeIndex);
                }
            }
            this.flashModes = ListUtils.orEmpty(flashModeCodes);
        }
        this.pictureFormats = ListUtils.orEmpty(cameraParameters.getSupportedPictureFormats());
        // Ranges are written as "(min,max),(min,max),..."
        String fpsRangeValues = cameraParameters.get(decode(0, 24, 8195));
        ArrayList parsedFpsRanges = null;
        // Only text that is non-empty and both starts with '(' and ends with ')' is parsed.
        // Otherwise `parsedFpsRanges` stays null and `previewFpsRanges` becomes
        // `ListUtils.orEmpty(null)`.
        if (fpsRangeValues == null || fpsRangeValues.isEmpty() || fpsRangeValues.charAt(0) != '(' || fpsRangeValues.charAt(fpsRangeValues.length() - 1) != ')') {
            String tag = decode(66, 82, 8557);
            ArrayFiller.appendWithTag(CommonUtils.newStringBuilder().append(decode(82, 108, 10095)), fpsRangeValues, tag);
        } else {
            int start = 0;
            ArrayList fpsRanges = CommonUtils.newArrayList();
            // Walks one "(a,b)" group per pass. For "(15000,30000),(30000,30000)": `index` is 12
            // and `seq` is "(15000,30000)". The next '(' is found at 14, the second pass ends at
            // 26, and searching again returns -1, which stops the loop.
            do {
                int index = fpsRangeValues.indexOf(41, start);
                String seq = fpsRangeValues.substring(start, index + 1);
                String errorPrefix = decode(24, 50, 2598);
                // Rejects a cut piece that does not run from '(' to ')'. It is logged and skipped,
                // and the loop still moves on to the next '('.
                if (seq == null || seq.charAt(0) != '(' || seq.charAt(IndexUtils.lengthMinus(seq, 1)) != ')') {
                    Log.e(decode(50, 66, 7693), ErrorMessageStrings.formatPair(errorPrefix, seq));
                } else {
                    int[] safeDim = ArrayFactory.newIntPair();
                    try {
                        // The comma position splits the pair. In "(15000,30000)", the comma is at
                        // 6, so the first number lies between indices 1 and 6 and the second
                        // between 7 and the closing ')' at 12.
                        int separator = seq.indexOf(44);
                        safeDim[0] = AndroidUtils.parseTrimmedInt(seq, 1, separator);
                        int start_idx = separator + 1;
                        safeDim[1] = AndroidUtils.parseTrimmedInt(seq, start_idx, seq.indexOf(41, start_idx));
                        fpsRanges.add(safeDim);
                    } catch (StringIndexOutOfBoundsException | NumberFormatException ex) {
                        Log.e(decode(108, 124, 8064), ErrorMessageStrings.formatPair(errorPrefix, seq));
                    }
                }
                // The next search starts from the ')' just found. If no '(' follows it, the result
                // is -1 and parsing ends.
                start = fpsRangeValues.indexOf(40, index);
            } while (start != -1);
            // If no pair survived, `parsedFpsRanges` stays null, so a string with only bad entries
            // is treated like a missing one.
            if (!fpsRanges.isEmpty()) {
                parsedFpsRanges = fpsRanges;
            }
        }
        this.previewFpsRanges = ListUtils.orEmpty(parsedFpsRanges);
        List<String> supportedSceneModes = cameraParameters.getSupportedSceneModes();
        if (supportedSceneModes == null || supportedSceneModes.isEmpty()) {
            this.sceneModes = ListUtils.EMPTY;
        } else {
            ArrayList sceneModeCodes = CommonUtils.newArrayList();
            int count = supportedSceneModes.size();
            for (int i = 0; i < count; i++) {
                int eventCode = CodeTables.parseEventCode(SharedHelpers.getStringAt(supportedSceneModes, i));
                if (eventCode != -1) {
                    SharedHelpers.addInt(sceneModeCodes, eventCode);
                }
            }
            this.sceneModes = ListUtils.orEmpty(sceneModeCodes);
        }
        this.previewFormats = ListUtils.orEmpty(cameraParameters.getSupportedPreviewFormats());
        List<String> supportedWhiteBalance = cameraParameters.getSupportedWhiteBalance();
        if (supportedWhiteBalance == null || supportedWhiteBalance.isEmpty()) {
            this.whiteBalanceModes = ListUtils.EMPTY;
        } else {
            ArrayList whiteBalanceCodes = CommonUtils.newArrayList();
            int count = supportedWhiteBalance.size();
            for (int i = 0; i < count; i++) {
                int stateCode = CodeTables.parseStateCode(SharedHelpers.getStringAt(supportedWhiteBalance, i));
                if (stateCode != -1) {
                    SharedHelpers.addInt(whiteBalanceCodes, stateCode);
                }
            }
            this.whiteBalanceModes = ListUtils.orEmpty(whiteBalanceCodes);
        }
        List<Camera.Size> supportedJpegThumbnailSizes = cameraParameters.getSupportedJpegThumbnailSizes();
        // A null thumbnail list becomes an empty list. Otherwise each entry is wrapped as CameraSize in
        // an unmodifiable list.
        if (supportedJpegThumbnailSizes == null) {
            this.jpegThumbnailSizes = Collections.emptyList();
        } else {
            int thumbnailCount = supportedJpegThumbnailSizes.size();
            ArrayList thumbnailList = ArrayFactory.newArrayList(thumbnailCount);
            for (int i = 0; i < thumbnailCount; i++) {
                CameraSize.addSizeAt(thumbnailList, supportedJpegThumbnailSizes, i);
            }
            this.jpegThumbnailSizes = Collections.unmodifiableList(thumbnailList);
        }
        List<Camera.Size> supportedPictureSizes = cameraParameters.getSupportedPictureSizes();
        // Each platform size is wrapped by `CameraSize.addSizeAt` before filtering. Entries
        // matched by `RuleTable.secondaryMap` are then removed by `excludeListed`, and the result
        // is made unmodifiable.
        int i_sizeInt = supportedPictureSizes.size();
        ArrayList newList = ArrayFactory.newArrayList(i_sizeInt);
        for (int i = 0; i < i_sizeInt; i++) {
            CameraSize.addSizeAt(newList, supportedPictureSizes, i);
        }
        this.pictureSizes = Collections.unmodifiableList(RuleTable.excludeListed(RuleTable.secondaryMap, newList));
        List<Camera.Size> supportedPreviewSizes = cameraParameters.getSupportedPreviewSizes();
        if (supportedPreviewSizes == null) {
            this.previewSizes = Collections.emptyList();
        } else {
            int previewCount = supportedPreviewSizes.size();
            ArrayList previewList = ArrayFactory.newArrayList(previewCount);
            for (int i = 0; i < previewCount; i++) {
                CameraSize.addSizeAt(previewList, supportedPreviewSizes, i);
            }
            this.previewSizes = Collections.unmodifiableList(previewList);
        }
        List<Camera.Size> supportedVideoSizes = cameraParameters.getSupportedVideoSizes();
        if (supportedVideoSizes == null) {
            this.videoSizes = Collections.emptyList();
        } else {
            int videoCount = supportedVideoSizes.size();
            ArrayList videoList = ArrayFactory.newArrayList(videoCount);
            for (int i = 0; i < videoCount; i++) {
                CameraSize.addSizeAt(videoList, supportedVideoSizes, i);
            }
            // Video sizes go through the same exclusion step as picture sizes, but against
            // `RuleTable.primaryMap`.
            this.videoSizes = Collections.unmodifiableList(RuleTable.excludeListed(RuleTable.primaryMap, videoList));
        }
        // These flags are derived from the code lists built above, so they must come after the
        // mode mapping. `flashSupported` is true only if code 3 survived flash-mode mapping, and
        // `autoFocusSupported` only if code 1 survived focus-mode mapping.
        this.flashSupported = ListChecks.containsInt(this.flashModes, 3);
        this.autoFocusSupported = ListChecks.containsInt(this.focusModes, 1);
        this.meteringSupported = CommonUtils.isPositive(maxNumMeteringAreas);
        this.focusAreasSupported = CommonUtils.isPositive(maxNumFocusAreas);
        // A device match in `RuleTable.defaultExclusions` makes this false even when scene code 17
        // is present.
        this.sceneDetectionSupported = !DeviceUtils.containsAnyFlag(RuleTable.defaultExclusions) && ListChecks.containsInt(this.sceneModes, 17);
        this.faceDetectionSupported = maxNumDetectedFaces > 0;
        String focusAreasStr = cameraParameters.get(decode(124, 156, 5455));
        // The string is inspected only if it is non-null, differs from one decoded 4-character
        // value, and contains one decoded 1-character value.
        if (focusAreasStr != null && !focusAreasStr.equals(decode(156, 160, 6673)) && focusAreasStr.contains(decode(160, 161, 2980))) {
            ArrayList areaList = CameraAreaParser.splitValues(focusAreasStr);
            int areaListSize = areaList.size();
            // Scans the split entries until one parses as an integer on each side of an 'x' (char
            // 120). Entries without 'x' are logged through one branch and entries with a
            // non-numeric side through the other; the scan then goes on to the next entry.
            for (int i = 0; i < areaListSize; ++i) {
                String currentArea = (String) areaList.get(i);
                if (currentArea != null) {
                    int safePos = currentArea.indexOf(120);
                    String errorPrefix = decode(161, 191, 8459);
                    if (safePos != -1) {
                        try {
                            Integer.parseInt(currentArea.substring(0, safePos));
                            Integer.parseInt(ExceptionFactory2.substringAfter(safePos, currentArea));
                            break;
                        } catch (NumberFormatException ex) {
                            Log.e(decode(191, 207, 7756), ErrorMessageStrings.formatPair(errorPrefix, currentArea));
                        }
                    } else {
                        Log.e(decode(207, 223, 5109), ErrorMessageStrings.formatPair(errorPrefix, currentArea));
                    }
                }
            }
        }
        CameraSetting _minMax;
        // Tries up to four parameter keys in turn and uses the first one with a non-empty value.
        // That value goes to `CameraAreaParser.parseAvailableValues` together with a companion
        // key. The first two keys share the same companion key. If all four are empty,
        // `focusDistance` is null.
        String focusDistances = cameraParameters.get(decode(223, 233, 3656));
        if (TextUtils.isEmpty(focusDistances)) {
            focusDistances = cameraParameters.get(decode(236, 251, 8565));
            if (TextUtils.isEmpty(focusDistances)) {
                focusDistances = cameraParameters.get(decode(251, 267, 8767));
                if (!TextUtils.isEmpty(focusDistances)) {
                    _minMax = CameraAreaParser.parseAvailableValues(cameraParameters, decode(267, 276, 1004), focusDistances);
                } else {
                    focusDistances = cameraParameters.get(decode(276, 297, 8193));
                    if (!TextUtils.isEmpty(focusDistances)) {
                        _minMax = CameraAreaParser.parseAvailableValues(cameraParameters, decode(297, 311, 4616), focusDistances);
                    } else {
                        _minMax = null;
                    }
                }
            } else {
                _minMax = CameraAreaParser.parseAvailableValues(cameraParameters, decode(233, 236, 166), focusDistances);
            }
        } else {
            _minMax = CameraAreaParser.parseAvailableValues(cameraParameters, decode(233, 236, 166), focusDistances);
        }
        this.focusDistance = _minMax;
        // Starts from a 0x0 size, so an empty `pictureSizes` list leaves `largestPictureSize` at
        // 0x0. The comparison is strict, so among sizes with equal `pix` the first one wins.
        CameraSize maxSize = new CameraSize(0, 0);
        for (int i = 0; i < pictureSizes.size(); ++i) {
            CameraSize targetSize = (CameraSize) pictureSizes.get(i);
            if (targetSize.pix > maxSize.pix) {
                maxSize = targetSize;
            }
        }
        this.largestPictureSize = maxSize;
        // Extent covered at twice the focal length, derived from the view angles
        float focalLength = cameraParameters.getFocalLength();
        // The view angles arrive in degrees and are converted to radians for `Math.tan`.
        double angleToRadians = cameraParameters.getHorizontalViewAngle() * Math.PI / 180.0;
        double verticalRadians = cameraParameters.getVerticalViewAngle() * Math.PI / 180.0;
        double scaledFocal = focalLength * 2.0f;
        // Each extent is the absolute value of 2·f·tan(angle/2). For f = 4.0 and a 60° angle:
        // tan(30°) ≈ 0.5774 and 8.0 × 0.5774 ≈ 4.62.
        float verticalFOV = (float) Math.abs(scaledFocal * Math.tan(verticalRadians / 2.0));
        float horizontalFOV = (float) Math.abs(scaledFocal * Math.tan(angleToRadians / 2.0));
        // Index 0 holds the vertical extent and index 1 the horizontal one. `Arrays.asList` gives
        // a fixed-size list backed by this array.
        Float[] fieldOfViewValues = new Float[2];
        Errors.setFloatAt(fieldOfViewValues, verticalFOV, 0);
        Errors.setFloatAt(fieldOfViewValues, horizontalFOV, 1);
        this.fieldOfView = Arrays.asList(fieldOfViewValues);
    }
}
