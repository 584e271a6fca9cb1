/*
 * Writes values from a CaptureSettings into a Camera2 CaptureRequest.Builder, checking each
 * against the device's CapabilitiesBase before it is written. applyFocusMode handles autofocus (af
 * 0) or white balance (any other af) and returns the mode value it chose, while applyControl picks
 * one control group by controlFlag, works out a single key and value, and writes them at its end
 * or returns early without writing. Unsupported modes either fall back to an OFF value or leave
 * the builder as it was, depending on the control. Settings and capabilities must be non-null in
 * both methods.
 */
package app.media;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.ColorSpaceTransform;
import android.hardware.camera2.params.RggbChannelVector;
import android.os.Build;

public abstract class CaptureRequestHelper {

    /**
     * Returns the chars for table positions start up to but not including end, each the stored
     * short XORed with decKey and narrowed to a char.
     */
    private static String decodeString(int start, int end, int decKey) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedStrings[i + start] ^ decKey);
        }
        return new String(chars);
    }

    /**
     * Source for decodeString; each log, exception or key name is a slice given by start and end.
     */
    private static short[] encodedStrings = {
            -7089, -7059, -7071, -7063, -7042, -7059, -7124, -7099, -7096, -7124, -7071, -7047,
            -7041, -7048, -7124, -7058, -7063, -7124, -7044, -7042, -7069, -7046, -7067, -7064, -7063, -7064, -7124,
            -7048, -7069, -7124, -7057, -7068, -7063, -7057, -7065, -7124, -7041, -7047, -7044, -7044, -7069, -7042,
            -7048, -7063, -7064, -7124, -7071, -7069, -7064, -7063, -7041, -7134, -687, -649, -644, -660, -661, -670,
            -731, -655, -662, -731, -656, -651, -671, -668, -655, -672, -731, -665, -656, -660, -663, -671, -672, -649,
            -731, -668, -669, -655, -672, -649, -731, -666, -668, -664, -672, -649, -668, -731, -666, -663, -662, -650,
            -672, -671, -725, -2449, -2464, -2454, -2436, -2463, -2457, -2454, -2528, -2456, -2462, -2449, -2435, -2458,
            -2528, -2435, -2438, -2436, -2453, -2464, -2455, -2438, -2458, -2494, -2453, -2440, -2453, -2462, -7994,
            -7964, -7947, -7951, -7952, -7945, -7968, -7977, -7968, -7948, -7952, -7968, -7946, -7951, -7987, -7968,
            -7959, -7947, -7968, -7945, -1711, -1716, -1724, -1701, -1721, -1727, -1722, -1711, -1717, -1728, -1699,
            -1703, -1711, -1740, -1670, -1669, -1696, -1740, -1689, -1695, -1692, -1692, -1669, -1690, -1696, -1679,
            -1680, -1740, -1669, -1690, -1740, -1707, -1711, -1740, -1669, -1670, -579, -609, -626, -630, -629, -628,
            -613, -596, -613, -625, -629, -613, -627, -630, -586, -613, -622, -626, -613, -628, -5745, -5739, -5751,
            -5735, -5740, -5753, -5752, -5759, -5757, -5658, -5720, -5719, -5710, -5658, -5707, -5709, -5706, -5706,
            -5719, -5708, -5710, -5725, -5726, -5658, -5719, -5708, -5658, -5753, -5757, -5658, -5719, -5720, -4813,
            -4843, -4834, -4850, -4855, -4864, -4793, -4845, -4856, -4793, -4846, -4841, -4861, -4858, -4845, -4862,
            -4793, -4859, -4846, -4850, -4853, -4861, -4862, -4843, -4793, -4858, -4863, -4845, -4862, -4843, -4793,
            -4860, -4858, -4854, -4862, -4843, -4858, -4793, -4860, -4853, -4856, -4844, -4862, -4861, -4791
    };

    /**
     * The return value is the mode written to the builder, or -1 when the white balance setting is
     * -1 and nothing is written.
     */
    public static int applyFocusMode(CameraManager manager, CaptureRequest.Builder builder, CaptureSettings settings, CapabilitiesBase capabilities, String cameraId, int af) {
        if(settings == null || capabilities == null) {
            throw SharedHelpers.newIllegalArgumentException(decodeString(52, 97, -763));
        }
        int val = 0;
        CaptureRequest.Key<Integer> key;
        // af 0 selects autofocus; every other value of af, negative ones included, selects white
        // balance.
        if (0 == af) {
            final int mode = AndroidUtils.evaluateInt(CameraKeys.afMode, settings);
            // Each recognised AF mode is kept only if its capability is supported and otherwise
            // drops to CONTROL_AF_MODE_OFF, so requesting continuous picture on a camera without
            // it yields OFF.
            if (mode == CameraCharacteristics.CONTROL_AF_MODE_CONTINUOUS_PICTURE) {
                val = ArrayFiller.isSupported(CapabilitiesBase.afContinuousPicture, capabilities) ? CameraCharacteristics.CONTROL_AF_MODE_CONTINUOUS_PICTURE : CameraCharacteristics.CONTROL_AF_MODE_OFF;
            } else if(mode == CameraCharacteristics.CONTROL_AF_MODE_CONTINUOUS_VIDEO) {
                val = ArrayFiller.isSupported(CapabilitiesBase.afContinuousVideo, capabilities) ? CameraCharacteristics.CONTROL_AF_MODE_CONTINUOUS_VIDEO : CameraCharacteristics.CONTROL_AF_MODE_OFF;
            } else if (mode == CameraCharacteristics.CONTROL_AF_MODE_AUTO) {
                val = ArrayFiller.isSupported(CapabilitiesBase.afAuto, capabilities) ? CameraCharacteristics.CONTROL_AF_MODE_AUTO : CameraCharacteristics.CONTROL_AF_MODE_OFF;
            } else if(mode == CameraCharacteristics.CONTROL_AF_MODE_OFF && ArrayFiller.isSupported(CapabilitiesBase.focusDistanceSupported, capabilities)) {
                final Number focusDistance = (Number) ArrayUtil.get(CameraKeys.focusDistance, settings);
                // The camera id is only needed here, to look up the minimum focus distance, so a
                // null id is rejected only in this branch.
                if (cameraId == null) {
                    throw new CameraConfigException(decodeString(0, 52, -7156));
                }
                // LENS_INFO_MINIMUM_FOCUS_DISTANCE is in diopters, so a larger number is closer
                // focus; the requirement below rejects cameras that report none.
                final Float minFocus = CharacteristicsLoader.load(manager, cameraId).get(CameraCharacteristics.LENS_INFO_MINIMUM_FOCUS_DISTANCE);
                NullChecks.requireNotNull(minFocus);
                // A distance beyond the reported limit is not written at all, leaving whatever
                // LENS_FOCUS_DISTANCE the builder already held; AF mode is still set to OFF below.
                if (focusDistance.floatValue() <= minFocus) {
                    builder.set((CaptureRequest.Key) CaptureRequest.LENS_FOCUS_DISTANCE, focusDistance);
                }
            }
            key = CaptureRequest.CONTROL_AF_MODE;
        } else {
            // White balance keeps only AUTO, and only when supported; every other mode, including
            // supported manual presets, is written as CONTROL_AWB_MODE_OFF.
            final int mode = AndroidUtils.evaluateInt(CameraKeys.awbMode, settings);
            // -1 leaves the white balance mode untouched
            if (mode == -1) {
                return mode;
            }
            if(mode == CameraCharacteristics.CONTROL_AWB_MODE_AUTO) {
                val = ArrayFiller.isSupported(CapabilitiesBase.awbSupported, capabilities) ? CameraCharacteristics.CONTROL_AWB_MODE_AUTO : CameraCharacteristics.CONTROL_AWB_MODE_OFF;
            } else {
                val = CameraCharacteristics.CONTROL_AWB_MODE_OFF;
            }
            key = CaptureRequest.CONTROL_AWB_MODE;
        }
        // Autofocus and white balance share this single write, so key must be chosen on every path
        // that reaches it.
        ArrayUtil.put(builder, key, val);
        return val;
    }

    /**
     * Cases set controlKey and output and break to the shared write at the end; a return skips
     * that write and leaves the builder unchanged for that control, except where a case writes
     * other keys first.
     */
    public static void applyControl(CaptureRequest.Builder builder, CaptureSettings settings, CapabilitiesBase capabilities, int controlFlag) {
        if(settings == null || capabilities == null) {
            throw SharedHelpers.newIllegalArgumentException(decodeString(232, 277, -4761));
        }
        CaptureRequest.Key controlKey;
        Object output;

        // controlFlag values 0 to 14 each pick one control group; every other value goes to the
        // frame-rate range handling in default.
        switch (controlFlag) {
            case 0:
                final boolean aeEnabled = AndroidUtils.evaluateBoolean(CameraKeys.aeEnabled, settings);
                final Number flashMode = (Number) ArrayUtil.get(CameraKeys.flashMode, settings);
                final int flashModeVal = flashMode.intValue();
                final Number zoomRatio = (Number) settings.get(CameraKeys.zoomRatio);
                // No zoom ratio means no flash level, so the flash strength key is never written
                // in that case.
                Number flashLevel = zoomRatio != null ? ArrayBuilder.interpolate(1f, zoomRatio.floatValue(), 0f) : null;
                // Starts from plain AE on or off; the flash mode handling below may replace this
                // before it is written.
                int aeMode = aeEnabled ? CameraMetadata.CONTROL_AE_MODE_ON : CameraMetadata.CONTROL_AE_MODE_OFF;
                // A flash mode not in the supported set skips flash handling entirely, so
                // FLASH_MODE is left as it was and aeMode stays plain on or off.
                if (ExceptionFactory2.capabilitySet(CapabilitiesBase.flashModes, capabilities).contains(flashMode)) {
                    switch (flashModeVal) {
                        case 0:
                            ArrayUtil.put(builder, CaptureRequest.FLASH_MODE, CameraMetadata.FLASH_MODE_OFF);
                            // AE mode 6 is only requested from API 35 on
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM && ArrayFiller.isSupported(CapabilitiesBase.flashAeCap, capabilities) && AndroidUtils.evaluateBoolean(CameraKeys.flashAutoEnabled, settings)) {
                                aeMode = 6;
                            }
                            break;
                        case 1:
                            // With AE on, flash mode 1 is handed to auto-exposure as always-flash
                            // and the method returns at once, so the fallback check and shared
                            // write below never run.
                            if(aeEnabled) {
                                ArrayUtil.put(builder, CaptureRequest.FLASH_MODE, CameraMetadata.FLASH_MODE_OFF);
                                builder.set(CaptureRequest.CONTROL_AE_MODE, CameraMetadata.CONTROL_AE_MODE_ON_ALWAYS_FLASH);
                                return;
                            }
                            // Example for the strength value: level 0.5 with a ratio of 11 gives 1
                            // + 0.5 * 10 = 6, and level 1 gives 11; the cast to int drops any
                            // fraction.
                            ArrayUtil.put(builder, CaptureRequest.FLASH_MODE, CameraMetadata.FLASH_MODE_SINGLE);
                            if(flashLevel != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                                // Map the 0..1 level onto the strength range starting at 1
                                ArrayUtil.put(builder, new CaptureRequest.Key<>(decodeString(97, 124, -2546), int.class),
                                        (int) (1 + ((flashLevel.floatValue() - 0) / (1f - 0)) * (ArrayFiller.getRatio(CapabilitiesBase.flashAutoRatio, capabilities) - 1)));
                            }
                            break;
                        case 2:
                            aeMode = AeModes.autoFlashMode(aeEnabled ? 1 : 0);
                            ArrayUtil.put(builder, CaptureRequest.FLASH_MODE, CameraMetadata.FLASH_MODE_OFF);
                            break;
                        case 3:
                            ArrayUtil.put(builder, CaptureRequest.FLASH_MODE, CameraMetadata.FLASH_MODE_TORCH);
                            // Same scaling as for single flash, but the upper end comes from the
                            // torch ratio capability; the grouping of the division does not change
                            // the result.
                            if(flashLevel != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                                ArrayUtil.put(builder, new CaptureRequest.Key<>(decodeString(97, 124, -2546), int.class),
                                        (int) (1 + ((flashLevel.floatValue()) - 0) / (1f - 0) * (ArrayFiller.getRatio(CapabilitiesBase.flashTorchRatio, capabilities) - 1)));
                            }
                            break;
                    }
                }
                // With AE off, the AE mode is written only when the fallback capability is
                // supported; otherwise flash settings may have been written but AE mode is not.
                if(!aeEnabled && !ArrayFiller.isSupported(CapabilitiesBase.flashFallbackCap, capabilities)) {
                    return;
                }
                controlKey = CaptureRequest.CONTROL_AE_MODE;
                output = aeMode;
                break;
            case 1:
                // Exposure compensation is passed from settings unchanged, with no range check
                // here.
                if(!ArrayFiller.isSupported(CapabilitiesBase.exposureCompCap, capabilities)) {
                    return;
                }
                controlKey = CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION;
                output = settings.get(CameraKeys.exposureCompensation);
                break;
            case 2:
                // Manual means AE disabled or the control mode is OFF or OFF_KEEP_STATE; exposure
                // time is written only then and only if supported.
                final boolean isManual = !AndroidUtils.evaluateBoolean(CameraKeys.aeEnabled, settings) || AndroidUtils.evaluateInt(CameraKeys.controlMode, settings) == CameraMetadata.CONTROL_MODE_OFF || AndroidUtils.evaluateInt(CameraKeys.controlMode, settings) == CameraMetadata.CONTROL_MODE_OFF_KEEP_STATE;
                if(ArrayFiller.isSupported(CapabilitiesBase.sensorExposureCap, capabilities) && isManual) {
                    controlKey = CaptureRequest.SENSOR_EXPOSURE_TIME;
                    output = settings.get(CameraKeys.exposureTime);
                    break;
                }
                // Any other case only logs a warning; no exposure time is written.
                ListenerDispatcher.logWarning(decodeString(124, 144, -8059), decodeString(144, 180, -1772));
                return;
            case 3:
                // The two branches differ in whether CONTROL_MODE is also written: this branch
                // sets only the scene mode, the else branch sets both.
                if(!DeviceUtils.containsAnyFlag(SdkExemptionSets.allowedClasses)) {
                    Number sceneMode = (Number) ArrayUtil.get(CameraKeys.sceneMode, settings);
                    final int sceneModeVal = sceneMode.intValue();
                    // Scene mode 17 turns into HDR when HDR is enabled and supported
                    if (sceneModeVal == 17 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 && AndroidUtils.evaluateBoolean(CameraKeys.hdrEnabled, settings) && ArrayFiller.isSupported(CapabilitiesBase.sceneModeHdr, capabilities)) {
                        controlKey = CaptureRequest.CONTROL_SCENE_MODE;
                        output = CameraMetadata.CONTROL_SCENE_MODE_HDR;
                        break;
                    }
                    // A supported, non-disabled scene mode passes through as given; an unsupported
                    // or disabled one becomes FACE_PRIORITY below rather than being left out.
                    if (sceneModeVal != CameraMetadata.CONTROL_SCENE_MODE_DISABLED && ExceptionFactory2.capabilitySet(CapabilitiesBase.sceneModes, capabilities).contains(sceneMode)) {
                        controlKey = CaptureRequest.CONTROL_SCENE_MODE;
                        output = sceneMode;
                        break;
                    }
                    controlKey = CaptureRequest.CONTROL_SCENE_MODE;
                    output = CameraMetadata.CONTROL_SCENE_MODE_FACE_PRIORITY;
                    break;
                } else {
                    // Here the HDR capability gates every non-disabled scene mode, not only HDR;
                    // when it passes, CONTROL_MODE is switched to USE_SCENE_MODE so the scene mode
                    // takes effect.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 && AndroidUtils.evaluateInt(CameraKeys.sceneMode, settings) != CameraMetadata.CONTROL_SCENE_MODE_DISABLED && ArrayFiller.isSupported(CapabilitiesBase.sceneModeHdr, capabilities)) {
                        ArrayUtil.put(builder, CaptureRequest.CONTROL_MODE, CameraMetadata.CONTROL_MODE_USE_SCENE_MODE);
                        controlKey = CaptureRequest.CONTROL_SCENE_MODE;
                        output = settings.get(CameraKeys.sceneMode);
                        break;
                    }
                    // Otherwise the control mode goes back to AUTO and the scene mode is written
                    // as 0, which is CONTROL_SCENE_MODE_DISABLED.
                    ArrayUtil.put(builder, CaptureRequest.CONTROL_MODE, CameraMetadata.CONTROL_MODE_AUTO);
                    controlKey = CaptureRequest.CONTROL_SCENE_MODE;
                    output = 0;
                    break;
                }
            case 4:
                // Without the capability nothing is written; with it the stabilization mode is
                // forced on or off to match the setting.
                if(!ArrayFiller.isSupported(CapabilitiesBase.videoStabCap, capabilities)) {
                    return;
                } else if (AndroidUtils.evaluateBoolean(CameraKeys.videoStabEnabled, settings)) {
                    controlKey = CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE;
                    output = CameraMetadata.CONTROL_VIDEO_STABILIZATION_MODE_ON;
                } else {
                    controlKey = CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE;
                    output = CameraMetadata.CONTROL_VIDEO_STABILIZATION_MODE_OFF;
                }
                break;
            case 5:
                // Case 4 already covers the enabled stabilization setting, so this case writes
                // nothing then, leaving case 4's value in place.
                if (AndroidUtils.evaluateBoolean(CameraKeys.videoStabEnabled, settings)) {
                    return;
                }
                if (AndroidUtils.evaluateBoolean(CameraKeys.eisEnabled, settings)) {
                    controlKey = CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE;
                    // Preference order: preview stabilization on API 33 and later when supported,
                    // else ON when the EIS capability is supported, else OFF.
                    output = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ArrayFiller.isSupported(CapabilitiesBase.stabilizationCap, capabilities)
                            ? CameraMetadata.CONTROL_VIDEO_STABILIZATION_MODE_PREVIEW_STABILIZATION
                            : (ArrayFiller.isSupported(CapabilitiesBase.eisCap, capabilities) ? CameraMetadata.CONTROL_VIDEO_STABILIZATION_MODE_ON : CameraMetadata.CONTROL_VIDEO_STABILIZATION_MODE_OFF);
                    break;
                }
                controlKey = CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE;
                output = CameraMetadata.CONTROL_VIDEO_STABILIZATION_MODE_OFF;
                break;
            case 6:
                // Optical stabilization needs its capability; without it the lens mode is left
                // untouched.
                if(!ArrayFiller.isSupported(CapabilitiesBase.oisCap, capabilities)) {
                    return;
                }
                controlKey = CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE;
                if (AndroidUtils.evaluateBoolean(CameraKeys.opticalStabEnabled, settings)) {
                    output = CameraMetadata.LENS_OPTICAL_STABILIZATION_MODE_ON;
                    break;
                }
                output = CameraMetadata.LENS_OPTICAL_STABILIZATION_MODE_OFF;
                break;
            case 7:
                // Same manual test as for exposure time: ISO is written only when AE is disabled
                // or the control mode is OFF or OFF_KEEP_STATE, and only if supported.
                final boolean isManualIso = !AndroidUtils.evaluateBoolean(CameraKeys.aeEnabled, settings) || AndroidUtils.evaluateInt(CameraKeys.controlMode, settings) == CameraMetadata.CONTROL_MODE_OFF || AndroidUtils.evaluateInt(CameraKeys.controlMode, settings) == CameraMetadata.CONTROL_MODE_OFF_KEEP_STATE;
                if(ArrayFiller.isSupported(CapabilitiesBase.isoCap, capabilities) && isManualIso) {
                    controlKey = CaptureRequest.SENSOR_SENSITIVITY;
                    output = settings.get(CameraKeys.iso);
                    break;
                }
                ListenerDispatcher.logWarning(decodeString(180, 200, -514), decodeString(200, 232, -5690));
                return;
            case 8:
                // Antibanding is written only when the chosen mode is in the supported set; an
                // unsupported mode leaves the builder as it was.
                Object antibandingMode = ArrayUtil.get(CameraKeys.antibandingMode, settings);
                if(ExceptionFactory2.capabilitySet(CapabilitiesBase.antibandingModes, capabilities).contains(antibandingMode)) {
                    controlKey = CaptureRequest.CONTROL_AE_ANTIBANDING_MODE;
                    output = antibandingMode;
                    break;
                }
                return;
            case 9:
                // Control mode is copied from settings only when the flag check fails, the same
                // condition used by case 3.
                if(!DeviceUtils.containsAnyFlag(SdkExemptionSets.allowedClasses)) {
                    controlKey = CaptureRequest.CONTROL_MODE;
                    output = settings.get(CameraKeys.controlMode);
                    break;
                }
                return;
            case 10:
                if(!ArrayFiller.isSupported(CapabilitiesBase.apertureCap, capabilities)) {
                    return;
                } else if (AndroidUtils.evaluateInt(CameraKeys.controlMode, settings) != CameraMetadata.CONTROL_MODE_OFF && AndroidUtils.evaluateInt(CameraKeys.controlMode, settings) != CameraMetadata.CONTROL_MODE_OFF_KEEP_STATE) {
                    return;
                } else {
                    controlKey = CaptureRequest.LENS_APERTURE;
                    output = settings.get(CameraKeys.aperture);
                    break;
                }
            case 11:
                // Gains are only meaningful in transform-matrix correction mode, so other modes
                // write nothing.
                if(ArrayFiller.isSupported(CapabilitiesBase.colorCorrectionCap, capabilities) && AndroidUtils.evaluateInt(CameraKeys.colorCorrectionMode, settings) == CameraMetadata.COLOR_CORRECTION_MODE_TRANSFORM_MATRIX) {
                    float[] colorGains = (float[]) ArrayUtil.get(CameraKeys.colorGains, settings);
                    // The array must hold at least four floats, taken in the order red, even
                    // green, odd green, blue.
                    output = new RggbChannelVector(colorGains[0], colorGains[1], colorGains[2], colorGains[3]);
                    controlKey = CaptureRequest.COLOR_CORRECTION_GAINS;
                    break;
                }
                return;
            case 12:
                if (ArrayFiller.isSupported(CapabilitiesBase.colorCorrectionCap, capabilities)) {
                    controlKey = CaptureRequest.COLOR_CORRECTION_MODE;
                    output = settings.get(CameraKeys.colorCorrectionMode);
                    break;
                }
                return;
            case 13:
                if(ArrayFiller.isSupported(CapabilitiesBase.colorCorrectionCap, capabilities) && AndroidUtils.evaluateInt(CameraKeys.colorCorrectionMode, settings) == CameraMetadata.COLOR_CORRECTION_MODE_TRANSFORM_MATRIX) {
                    // ColorSpaceTransform takes 18 ints, read as nine rationals of numerator and
                    // denominator in row-major order.
                    int[] transformElements = (int[]) ArrayUtil.get(CameraKeys.colorTransform, settings);
                    output = new ColorSpaceTransform(transformElements);
                    controlKey = CaptureRequest.COLOR_CORRECTION_TRANSFORM;
                    break;
                }
                return;
            case 14:
                if(ArrayFiller.isSupported(CapabilitiesBase.aeLockCap, capabilities)) {
                    // AE lock is written directly, so it still applies when AWB lock is
                    // unsupported and the case returns below.
                    builder.set((CaptureRequest.Key) CaptureRequest.CONTROL_AE_LOCK, settings.get(CameraKeys.aeLock));
                }
                if(ArrayFiller.isSupported(CapabilitiesBase.awbLockCap, capabilities)) {
                    controlKey = CaptureRequest.CONTROL_AWB_LOCK;
                    output = settings.get(CameraKeys.awbLock);
                    break;
                }
                return;
            default:
                // Default covers every controlFlag outside 0 to 14 and writes the target
                // frame-rate range.
                final int[] extraFpsRange = (int[]) settings.get(CameraKeys.fpsRange);
                // The range is written only when sameRange accepts it against the supported set;
                // otherwise nothing is written.
                if(Camera2Session.sameRange(ExceptionFactory2.capabilitySet(CapabilitiesBase.fpsRangeSet, capabilities), extraFpsRange)) {
                    NullChecks.requireNotNull(extraFpsRange);
                    // packRange gets 1 when the range limit capability is supported and 0
                    // otherwise.
                    output = ParcelHelper.packRange(extraFpsRange, ArrayFiller.isSupported(CapabilitiesBase.fpsRangeLimitCap, capabilities) ? 1 : 0);
                    controlKey = CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE;
                    break;
                }
                return;
        }
        // The key is raw-typed, so the compiler does not check that output matches the key's value
        // type.
        builder.set(controlKey, output);
    }
}
