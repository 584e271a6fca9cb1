/*
 * Translates one setting request, a SettingKey plus a loosely typed value, into a setter call on
 * the held Camera.Parameters and then records the same value in CameraSettings. applyParameter
 * dispatches on key.id, unboxes the value, and checks the CapabilityStore flags or supported lists
 * before touching the parameters. Enum-like integer ids are turned into parameter strings through
 * decrypt, which reads slices of one shared static short array. Some cases depend on one another
 * through settings: the orientation hint written by cases 21 and 59 only takes effect after case
 * 57 has stored ORIENTATION_HINT_ENABLED, and case 2 calls applyParameter again for
 * RECORDING_HINT.
 */
package app.media;

import android.graphics.Rect;
import android.hardware.Camera;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Applies a single camera parameter (identified by a {@link SettingKey}) to the
 * system {@link Camera.Parameters} and to the {@link CameraSettings} that we keep
 * in sync with the hardware state.
 *
 * Most {@code case}s follow the same shape:
 *  1. {@link NullChecks#checkNotNull(Object)} – null-check on the incoming value.
 *  2. Cast / unbox the value into the expected Java type (Number, Boolean, List …).
 *  3. (Optionally) check that the {@link CameraCapabilities} of the device
 *     advertise support for the requested value.
 *  4. Call the matching {@link Camera.Parameters} setter.
 *  5. Mirror the value in the {@link CameraSettings} (so that code that reads
 *     settings sees the current value).
 *  6. Return true if the parameter was applied, false otherwise.
 */
public class CameraParameterApplier {

    /** The camera parameters that values are applied to. */
    public final Camera.Parameters parameters;
    /** The camera hardware handle. */
    public final Camera camera;
    /** Describes which parameters the current device supports. */
    public final CameraCapabilities capabilities;
    /** Every applied parameter is also stored here. */
    public final CameraSettings settings;
    /** Id of the camera device. */
    public final int cameraId;

    // -------------------------------------------------------------------- //
    //  String constants are stored as XOR-encoded short arrays.             //
    //  Decode at runtime via decrypt(start, end, key).                      //
    // -------------------------------------------------------------------- //
    private static short[] encodedStrings = {-2374, -2378, -2400, -2307, -2306, -2323, -2308, -2320, -2309, -2310, -7262, -7264, -7249, -7259, -7251, -7260, -7251, -7256, -7258, -7255, -7243, -4591, -4608, -4589, -4587, -4584, -1444, -1441, -1472, -1443, -1445, -1444, -8538, -8535, -8526, -8539, -8521, -8529, -8526, -8533, -8525, -9521, -9528, -9511, -9507, -9512, -9531, -9524, -9516, -9517, -9528, -9517, -4695, -4689, -4684, -4695, -4673, -4690, -4347, -4328, -4327, -4351, -2847, -2842, -2846, -2848, -2837, -7121, -7117, -7106, -7110, -7121, -7127, -7106, -3005, -3004, -2998, -3003, -2983, -3072, -2979, -3006, -2977, -2983, -2977, -2996, -3004, -2983, -4028, -4029, -4019, -4030, -4002, -8502, -8505, -8504, -8510, -8491, -8507, -8505, -8490, -8509, -6855, -6874, -6853, -6851, -6853, -6872, -6880, -6851, -3314, -3316, -3301, -3322, -3328, -3327, -3824, -3836, -3835, -3810, -5673, -5667, -5672, -5695, -5732, -5671, -2592, -2582, -2577, -2570, -2645, -2576, -7753, -7792, -7800, -7777, -7790, -7785, -7782, -7714, -7763, -7781, -7798, -7798, -7785, -7792, -7783, -7795, -7714, -7787, -7781, -7801, -7740, -7714, -5794, -5823, -5812, -5811, -5817, -5883, -5797, -5823, -5806, -5811, -5418, -5429, -5436, -5419, -5418, -5427, -5430, -5423, -5496, -5419, -5428, -5434, -5423, -5424, -5417, -5440, -5496, -5437, -5431, -5428, -5419, -5085, -5086, -5085, -5080, -9244, -9242, -9241, -9242, -1329, -1340, -1338, -1344, -1323, -1336, -1321, -1340, -7808, -7780, -7777, -7790, -7807, -7782, -7799, -7786, -9788, -9774, -9785, -9762, -9770, -4943, -4946, -4942, -4939, -4956, -4941, -4952, -4933, -4956, -8963, -8990, -8989, -8962, -8977, -8984, -8987, -8981, -8968, -8978, -3121, -3135, -3124, -3122, -3130, -3121, -3134, -3124, -3105, -3127, -3723, -3739, -3743, -3723, -1530, -1518, -1517, -1528, -7266, -7272, -7232, -7214, -1833, -1838, -1910, -1896, -2138, -2129, -2129, -3739, -3726, -3725, -3782, -3726, -3730, -3726, -8148, -8137, -8150, -8133, -8144, -4218, -4206, -4205, -4216, -3334, -3333, -10212, -10219, -10219, -9271, -9274, -9257, -9270, -9269, -7862, -7842, -7841, -7868, -9203, -9215, -9213, -9198, -9201, -4690, -4702, -4701, -4679, -4700, -4701, -4680, -4702, -4680, -4674, -4640, -4677, -4700, -4695, -4696, -4702, -2656, -2644, -2643, -2633, -2646, -2643, -2634, -2644, -2634, -2640, -2578, -2637, -2646, -2656, -2633, -2634, -2639, -2650, -3308, -3307, -3298, -3305, -9465, -9472, -9464, -9465, -9472, -9465, -9446, -9449, -3935, -3933, -3918, -3963, -3929, -3914, -3918, -3917, -3916, -3933, -3948, -3933, -3913, -3917, -3933, -3915, -3918, -3955, -3933, -3905, -3915, -1188, -1213, -1202, -1201, -1211, -1273, -1204, -1210, -1213, -1190, -5546, -5566, -5565, -5544, -4146, -4151, -4156, -4154, -4151, -4157, -4158, -4140, -4156, -4158, -4151, -4141, -6937, -6931, -6924, -6930, -6925, -6940, -6926, -6942, -6940, -6929, -6923, -8570, -8560, -8573, -8548, -8484, -8553, -8547, -8572, -8546, -8573, -8556, -8574, -8558, -8556, -8545, -8571, -7841, -7846, -7870, -7849, -7854, -7844, -7853, -7857, -7516, -7509, -7512, -7502, -7517, -7490, -7446, -7517, -7514, -7490, -7509, -7506, -7520, -7505, -7501, -7261, -7264, -7234, -7237, -7234, -7248, -7233, -7261, -1885, -1864, -1871, -1868, -1867};

    /** XOR-decrypts a slice of {@link #encodedStrings} with the given key. */
    private static String decrypt(int begin, int end, int key) {
        // The slice is half-open: begin is inclusive and end is exclusive, so decrypt(0, 3, k)
        // reads indices 0, 1 and 2 and yields a three-character string; end must not be below
        // begin, or the array allocation throws.
        char[] decryptedChars = new char[end - begin];
        for (int i = 0; i < end - begin; i++) {
            // The short is sign-extended to int and XORed with the key, and the char cast keeps
            // only the low 16 bits of the result.
            decryptedChars[i] = (char)((int)encodedStrings[i + begin] ^ key);
        }
        // A new String is built on every call with nothing cached, so every case that needs a
        // constant repeats this loop each time it runs.
        return new String(decryptedChars);
    }

    /**
     * Because the counter is static, all instances share it; it starts at Integer.MIN_VALUE, so
     * the first incrementAndGet would return MIN_VALUE + 1.
     */
    public static final AtomicInteger idCounter = new AtomicInteger(Integer.MIN_VALUE);

    // ---------------------------------------------------------------- //
    //  Constructor                                                     //
    // ---------------------------------------------------------------- //

    public CameraParameterApplier(Camera.Parameters parameters, Camera camera, CameraCapabilities capabilities, CameraSettings settings, int cameraId) {
        // The constructor only stores the five references, with no null checks; every case in
        // applyParameter later reads capabilities and writes both parameters and settings through
        // them.
        this.camera = camera;
        this.parameters = parameters;
        this.capabilities = capabilities;
        this.settings = settings;
        this.cameraId = cameraId;
    }

    // ---------------------------------------------------------------- //
    //  Helpers                                                         //
    // ---------------------------------------------------------------- //

    /**
     * Maps internal scene mode ids to the string constants used by the
     * Android camera API.
     *
     * @param mode internal scene mode id
     * @return the matching String, or {@code null} if unknown
     */
    public static String sceneModeName(int mode) {
        // Id 1 shares the default branch, so id 1 and any id outside 0..17 return null; case 23
        // relies on that null to reject unknown scene modes before it checks capabilities.
        switch (mode) {
            case 0: return decrypt(116, 120, -3727);
            case 1:
            default:
                return null;
            case 2: return decrypt(110, 116, -3217);
            case 3: return decrypt(102, 110, -6839);
            case 4: return decrypt(93, 102, -8538);
            case 5: return decrypt(88, 93, -4054);
            case 6: return decrypt(74, 88, -3027);
            case 7: return decrypt(67, 74, -7077);
            case 8: return decrypt(62, 67, -2941);
            case 9: return decrypt(58, 62, -4234);
            case 10: return decrypt(52, 58, -4646);
            case 11: return decrypt(41, 52, -9540);
            case 12: return decrypt(32, 41, -8512);
            case 13: return decrypt(26, 32, -1489);
            case 14: return decrypt(21, 26, -4511);
            case 15: return decrypt(10, 21, -7231);
            case 16: return decrypt(3, 10, -2401);
            case 17: {
                Rect rect = CameraAreaParser.FOCUS_BOUNDS;
                return decrypt(0, 3, -2350);
            }
        }
    }

    /**
     * Small generic helper: returns true if {@code value} is contained in the
     * capability list stored under {@code key}. Used by many cases to
     * safely bail out when the device can't do what was asked.
     */
    public static boolean isInSupportedList(CapabilityKey key, CapabilityStore capabilities, Object value) {
        // The cast is unchecked: a non-List stored under the key throws ClassCastException. A
        // missing list or a null value gives false, and contains compares with equals, so the
        // stored elements must have the same boxed type as value.
        List candidateParameters = (List)capabilities.get(key);
        return candidateParameters != null && value != null && candidateParameters.contains(value);
    }

    /**
     * Returns true when a value was applied or stored and false when the device or a range check
     * rejects it; ids that no case handles reach the default branch and throw. The cases are not
     * in numeric order, which does not affect dispatch.
     */
    public boolean applyParameter(SettingKey key, Object value) {
        switch (key.id) {
            // -------------------------------------------------------------
            // Boolean toggles
            // -------------------------------------------------------------
            case 2: {
                // The null check runs before the value is turned into a boolean, so a null request
                // fails here rather than inside the conversion.
                NullChecks.checkNotNull(value);
                boolean enabled = SharedHelpers.toBoolean(value);
                // If scene modes are unsupported, nothing is written to the parameters or the
                // settings and the call returns false.
                if (!ArrayFiller.getBoolean(CapabilityStore.SCENE_MODE_SUPPORTED, capabilities)) {
                    return false;
                }
                // Scene mode id 17 when enabled, 0 otherwise.
                int sceneModeId = enabled ? 17 : 0;
                // sceneModeName(17) or sceneModeName(0) supplies the string; this case does not
                // check SUPPORTED_SCENE_MODES the way case 23 does.
                parameters.setSceneMode(sceneModeName(sceneModeId));
                // The settings keep the numeric id, not the string, so reading SCENE_MODE
                // afterwards gives 17 or 0.
                settings.set(SettingKeys.SCENE_MODE, sceneModeId);
                if (enabled) {
                    // The nested call runs case 8 after the scene mode has been set; its return
                    // value is ignored, so this case still returns true when RECORDING_HINT_RULE
                    // blocks the recording hint.
                    applyParameter(SettingKeys.RECORDING_HINT, false); // disable RECORDING_HINT
                }
                return true;
            }
            case 3: { // VIDEO_STABILIZATION
                NullChecks.checkNotNull(value);
                // A direct cast, so a non-Boolean value throws ClassCastException instead of
                // returning false.
                boolean enabled = (Boolean)value;
                // Both conditions must hold: the device reports stabilization support and the rule
                // in RuleTable is not enabled; otherwise neither the parameters nor the settings
                // change.
                if (ArrayFiller.getBoolean(CapabilityStore.VIDEO_STABILIZATION_SUPPORTED, capabilities) && !DeviceUtils.isEnabled(RuleTable.VIDEO_STABILIZATION_RULE)) {
                    parameters.setVideoStabilization(enabled);
                    settings.set(SettingKeys.VIDEO_STABILIZATION, value);
                    return true;
                }
                return false;
            }
            case 8: { // RECORDING_HINT
                NullChecks.checkNotNull(value);
                boolean enabled = (Boolean)value;
                // Only the device rule gates this case; there is no capability lookup, so the hint
                // is written whenever the rule is off.
                if (!DeviceUtils.isEnabled(RuleTable.RECORDING_HINT_RULE)) {
                    parameters.setRecordingHint(enabled);
                    settings.set(SettingKeys.RECORDING_HINT, value);
                    return true;
                }
                return false;
            }
            // -------------------------------------------------------------
            // Numeric ids (focus mode, flash, exposure …) with enum mapping
            // -------------------------------------------------------------
            case 9: { // FOCUS_MODE
                NullChecks.checkNotNull(value);
                String mode;
                // intValue truncates, so a Double 2.7 selects id 2, the same as Integer 2.
                switch (((Number)value).intValue()) {
                    case 0: mode = decrypt(283, 288, -9297); break;
                    case 1: mode = decrypt(288, 292, -7893); break;
                    case 2: mode = decrypt(292, 297, -9120); break;
                    case 3: mode = decrypt(297, 313, -4659); break;
                    case 4: mode = decrypt(313, 331, -2621); break;
                    case 5: mode = decrypt(331, 335, -3215); break;
                    case 6: mode = decrypt(335, 343, -9362); break;
                    default:
                        // Ids outside 0..6 are rejected before the capability list is consulted.
                        return false; // unknown enum
                }
                // Membership is tested with the original value object rather than the mapped
                // string, so the supported list must contain the numeric ids; a Long 3 would not
                // match an Integer 3 in the list.
                if (!isInSupportedList(CapabilityStore.SUPPORTED_FOCUS_MODES, capabilities, value)) {
                    return false;
                }
                parameters.setFocusMode(mode);
                // The numeric id is stored, keeping settings in the same id space as the
                // capability list.
                settings.set(SettingKeys.FOCUS_MODE, value);
                return true;
            }
            case 10: { // FLASH_MODE
                NullChecks.checkNotNull(value);
                String flashMode;
                // Ids 0..4 map to flash strings; anything else returns false before any capability
                // lookup.
                switch (((Number)value).intValue()) {
                    case 0: flashMode = decrypt(280, 283, -10125); break;
                    case 1: flashMode = decrypt(278, 280, -3435); break;
                    case 2: flashMode = decrypt(274, 278, -4121); break;
                    case 3: flashMode = decrypt(269, 274, -8104); break;
                    case 4: flashMode = decrypt(262, 269, -3817); break;
                    default:
                        return false;
                }
                // As with focus modes, the boxed id is looked up, not the flash string.
                if (!isInSupportedList(CapabilityStore.SUPPORTED_FLASH_MODES, capabilities, value)) {
                    return false;
                }
                parameters.setFlashMode(flashMode);
                settings.set(SettingKeys.FLASH_MODE, value);
                return true;
            }
            case 11: { // ANTIBANDING
                NullChecks.checkNotNull(value);
                String antibanding;
                // Only ids 0..3 are valid antibanding choices.
                switch (((Number)value).intValue()) {
                    case 0: antibanding = decrypt(259, 262, -2103); break;
                    case 1: antibanding = decrypt(255, 259, -1822); break;
                    case 2: antibanding = decrypt(251, 255, -7256); break;
                    case 3: antibanding = decrypt(247, 251, -1433); break;
                    default:
                        return false;
                }
                if (!isInSupportedList(CapabilityStore.SUPPORTED_ANTIBANDING, capabilities, value)) {
                    return false;
                }
                parameters.setAntibanding(antibanding);
                settings.set(SettingKeys.ANTIBANDING, value);
                return true;
            }
            case 12: { // COLOR_EFFECT
                NullChecks.checkNotNull(value);
                String colorEffect;
                // Ids 0..8 cover the color effects; a 9 or a negative id returns false at once.
                switch (((Number)value).intValue()) {
                    case 0: colorEffect = decrypt(185, 189, -5043); break;
                    case 1: colorEffect = decrypt(189, 193, -9335); break;
                    case 2: colorEffect = decrypt(193, 201, -1375); break;
                    case 3: colorEffect = decrypt(201, 209, -7693); break;
                    case 4: colorEffect = decrypt(209, 214, -9801); break;
                    case 5: colorEffect = decrypt(214, 223, -4927); break;
                    case 6: colorEffect = decrypt(223, 233, -9078); break;
                    case 7: colorEffect = decrypt(233, 243, -3155); break;
                    case 8: colorEffect = decrypt(243, 247, -3820); break;
                    default:
                        return false;
                }
                if (!isInSupportedList(CapabilityStore.SUPPORTED_COLOR_EFFECTS, capabilities, value)) {
                    return false;
                }
                parameters.setColorEffect(colorEffect);
                settings.set(SettingKeys.COLOR_EFFECT, value);
                return true;
            }
            case 13: { // EXPOSURE_COMPENSATION
                NullChecks.checkNotNull(value);
                // Only the support flag is checked here; the int reaches setExposureCompensation
                // unchanged, without a check against a min or max step.
                int compensation = ((Number)value).intValue();
                if (!ArrayFiller.getBoolean(CapabilityStore.EXPOSURE_COMPENSATION_SUPPORTED, capabilities)) {
                    return false;
                }
                parameters.setExposureCompensation(compensation);
                settings.set(SettingKeys.EXPOSURE_COMPENSATION, value);
                return true;
            }
            case 14: { // JPEG_QUALITY
                NullChecks.checkNotNull(value);
                int quality = ((Number)value).intValue();
                // The accepted range is 1..100 inclusive: 0 and 101 both return false and leave
                // the parameters untouched.
                if (quality > 0 && quality <= 100) {
                    parameters.setJpegQuality(quality);
                    settings.set(SettingKeys.JPEG_QUALITY, value);
                    return true;
                }
                return false;
            }
            case 15: { // JPEG_THUMB_QUALITY
                NullChecks.checkNotNull(value);
                int thumbQuality = ((Number)value).intValue();
                // Same 1..100 rule as JPEG quality, applied to the thumbnail quality.
                if (thumbQuality > 0 && thumbQuality <= 100) {
                    parameters.setJpegThumbnailQuality(thumbQuality);
                    settings.set(SettingKeys.JPEG_THUMBNAIL_QUALITY, value);
                    return true;
                }
                return false;
            }
            case 17: { // PICTURE_FORMAT
                NullChecks.checkNotNull(value);
                int pictureFormat = ((Number)value).intValue();
                // The integer format code is sent to the parameters, but the boxed value is what
                // must appear in the supported list.
                if (isInSupportedList(CapabilityStore.SUPPORTED_PICTURE_FORMATS, capabilities, value)) {
                    parameters.setPictureFormat(pictureFormat);
                    settings.set(SettingKeys.PICTURE_FORMAT, value);
                    return true;
                }
                return false;
            }
            case 18: { // PREVIEW_FORMAT
                NullChecks.checkNotNull(value);
                int previewFormat = ((Number)value).intValue();
                // Works the same way as the picture format, using the preview format list.
                if (isInSupportedList(CapabilityStore.SUPPORTED_PREVIEW_FORMATS, capabilities, value)) {
                    parameters.setPreviewFormat(previewFormat);
                    settings.set(SettingKeys.PREVIEW_FORMAT, value);
                    return true;
                }
                return false;
            }
            case 19: { // PREVIEW_FPS
                NullChecks.checkNotNull(value);
                int fps = ((Number)value).intValue();
                // A single frame rate, checked against the discrete supported rates; case 39
                // handles min/max ranges instead.
                if (isInSupportedList(CapabilityStore.SUPPORTED_PREVIEW_FRAME_RATES, capabilities, value)) {
                    parameters.setPreviewFrameRate(fps);
                    settings.set(SettingKeys.PREVIEW_FRAME_RATE, value);
                    return true;
                }
                return false;
            }
            case 21: { // ROTATION (+ orientation extra parameter when enabled)
                NullChecks.checkNotNull(value);
                // Any int is accepted and written; the only branching on its value is the 90/270
                // test below.
                int rotation = ((Number)value).intValue();
                parameters.setRotation(rotation);
                settings.set(SettingKeys.ROTATION, value);
                // The extra parameter is only written when it was enabled and the
                // device supports it; its value depends on the rotation.
                if (Values.getBoolean(SettingKeys.ORIENTATION_HINT_ENABLED, settings) && ArrayFiller.getBoolean(CapabilityStore.ORIENTATION_HINT_SUPPORTED, capabilities)) {
                    // The name decoded here is not the one case 59 uses, while both cases share
                    // the two value strings from indices 120..126 and 126..132.
                    final String parameterName = decrypt(164, 185, -5467);
                    final String unrotatedValue = decrypt(120, 126, -5711);
                    final String rotatedValue = decrypt(126, 132, -2682);
                    // Only exactly 90 or 270 choose the rotated value; 0, 180, -90 and 450 all
                    // choose the unrotated value.
                    if (rotation == 90 || rotation == 270) {
                        parameters.set(parameterName, rotatedValue);
                    } else {
                        parameters.set(parameterName, unrotatedValue);
                    }
                }
                // Returns true even when the hint conditions were false, because the rotation
                // itself was already written.
                return true;
            }
            case 22: { // FOCUS_DISTANCE — accepts an index into focusDistance.values
                NullChecks.checkNotNull(value);
                int index = ((Number)value).intValue();
                // A null focusDistance means the device offers no focus-distance parameter, and
                // the request is rejected.
                ParameterOptions focusDistance = capabilities.focusDistance;
                if (focusDistance == null) {
                    return false;
                }
                // The value is an index into the options list: index 2 writes values.get(2) under
                // focusDistance.key, and an index below 0 or past the end makes List.get throw
                // IndexOutOfBoundsException.
                parameters.set(focusDistance.key, (String)focusDistance.values.get(index));
                // The settings store the index, not the string that was written.
                settings.set(SettingKeys.FOCUS_DISTANCE, value);
                return true;
            }
            case 23: { // SCENE_MODE
                NullChecks.checkNotNull(value);
                // The short-circuit order rejects id 1 and unknown ids through the null name
                // before the supported list is read.
                String sceneMode = sceneModeName(((Number)value).intValue());
                if (sceneMode == null || !isInSupportedList(CapabilityStore.SUPPORTED_SCENE_MODES, capabilities, value)) {
                    return false;
                }
                parameters.setSceneMode(sceneMode);
                settings.set(SettingKeys.SCENE_MODE, value);
                return true;
            }
            case 24: { // WHITE_BALANCE
                NullChecks.checkNotNull(value);
                String whiteBalance;
                // Ids start at 1 here, so 0 falls into the default branch and returns false along
                // with anything above 8.
                switch (((Number)value).intValue()) {
                    case 1: whiteBalance = decrypt(374, 378, -5577); break;
                    case 2: whiteBalance = decrypt(378, 390, -4185); break;
                    case 3: whiteBalance = decrypt(390, 401, -7039); break;
                    case 4: whiteBalance = decrypt(401, 417, -8463); break;
                    case 5: whiteBalance = decrypt(417, 425, -7877); break;
                    case 6: whiteBalance = decrypt(425, 440, -7481); break;
                    case 7: whiteBalance = decrypt(440, 448, -7209); break;
                    case 8: whiteBalance = decrypt(448, 453, -1840); break;
                    default:
                        return false;
                }
                if (!isInSupportedList(CapabilityStore.SUPPORTED_WHITE_BALANCE, capabilities, value)) {
                    return false;
                }
                parameters.setWhiteBalance(whiteBalance);
                settings.set(SettingKeys.WHITE_BALANCE, value);
                return true;
            }
            case 25: { // ZOOM
                NullChecks.checkNotNull(value);
                int zoom = ((Number)value).intValue();
                // Only the zoom-support flag is checked; the zoom index is passed on without a
                // range test.
                if (!ArrayFiller.getBoolean(CapabilityStore.ZOOM_SUPPORTED, capabilities)) {
                    return false;
                }
                parameters.setZoom(zoom);
                settings.set(SettingKeys.ZOOM, value);
                return true;
            }
            // -------------------------------------------------------------
            // GPS values and sizes
            // -------------------------------------------------------------
            case 30: { // GPS_ALTITUDE
                NullChecks.checkNotNull(value);
                // doubleValue lets an Integer or Long coordinate be used as well as a Double.
                double altitude = ((Number)value).doubleValue();
                parameters.setGpsAltitude(altitude);
                settings.set(SettingKeys.GPS_ALTITUDE, value);
                return true;
            }
            case 31: { // GPS_LONGITUDE
                NullChecks.checkNotNull(value);
                double longitude = ((Number)value).doubleValue();
                parameters.setGpsLongitude(longitude);
                settings.set(SettingKeys.GPS_LONGITUDE, value);
                return true;
            }
            case 32: { // GPS_LATITUDE
                NullChecks.checkNotNull(value);
                double latitude = ((Number)value).doubleValue();
                parameters.setGpsLatitude(latitude);
                settings.set(SettingKeys.GPS_LATITUDE, value);
                return true;
            }
            case 33: { // PREVIEW_SIZE
                // The cast happens first, so a non-CameraSize value throws ClassCastException; a
                // null value passes the cast and isInSupportedList then returns false for it.
                CameraSize previewSize = (CameraSize)value;
                if (isInSupportedList(CapabilityStore.SUPPORTED_PREVIEW_SIZES, capabilities, previewSize)) {
                    NullChecks.checkNotNull(previewSize);
                    // Width and height are read from the object that matched an entry of the
                    // supported preview sizes.
                    parameters.setPreviewSize(previewSize.width, previewSize.height);
                    settings.set(SettingKeys.PREVIEW_SIZE, value);
                    return true;
                }
                return false;
            }
            case 34: { // PICTURE_SIZE
                CameraSize pictureSize = (CameraSize)value;
                // Same flow as the preview size, using the supported picture sizes.
                if (isInSupportedList(CapabilityStore.SUPPORTED_PICTURE_SIZES, capabilities, pictureSize)) {
                    NullChecks.checkNotNull(pictureSize);
                    parameters.setPictureSize(pictureSize.width, pictureSize.height);
                    settings.set(SettingKeys.PICTURE_SIZE, value);
                    return true;
                }
                return false;
            }
            case 27: { // GPS_TIMESTAMP
                NullChecks.checkNotNull(value);
                // longValue keeps the full range of the timestamp; an Integer is widened without
                // loss.
                long timestamp = ((Number)value).longValue();
                parameters.setGpsTimestamp(timestamp);
                settings.set(SettingKeys.GPS_TIMESTAMP, value);
                return true;
            }
            case 35: { // extra string parameter, always mirrored in settings
                // When extra parameters are unsupported the parameters are left alone, but the
                // value is still stored below and the call returns true.
                if (ArrayFiller.getBoolean(CapabilityStore.EXTRA_PARAMETERS_SUPPORTED, capabilities)) {
                    NullChecks.checkNotNull(value);
                    // toString is used, so any non-null object is accepted and written as its
                    // string form.
                    parameters.set(decrypt(154, 164, -5848), value.toString());
                }
                // This runs on both branches; when the flag is false the value is stored without
                // any null check.
                settings.set(SettingKeys.EXTRA_PARAMETER, value);
                return true;
            }
            case 36: { // JPEG_THUMB_SIZE
                NullChecks.checkNotNull(value);
                CameraSize thumbSize = (CameraSize)value;
                // Unlike the preview and picture sizes, there is no supported-list check for the
                // thumbnail size.
                parameters.setJpegThumbnailSize(thumbSize.width, thumbSize.height);
                settings.set(SettingKeys.JPEG_THUMBNAIL_SIZE, value);
                return true;
            }
            case 37: { // FOCUS_AREAS
                List focusAreas = (List)value;
                if (!ArrayFiller.getBoolean(CapabilityStore.FOCUS_AREAS_SUPPORTED, capabilities)) {
                    return false;
                }
                NullChecks.checkNotNull(focusAreas);
                // A list longer than the device maximum is refused whole; with a maximum of 1, a
                // two-area list returns false and nothing changes.
                if (focusAreas.size() > ArrayFiller.getInt(CapabilityStore.MAX_NUM_FOCUS_AREAS, capabilities)) {
                    return false; // more areas than the device can handle
                }
                List areas = focusAreas;
                // The empty list is turned into null for the parameters, while the settings keep
                // the empty list itself, so readers of FOCUS_AREAS see an empty list rather than
                // null.
                if (focusAreas.isEmpty()) {
                    areas = null; // empty list = "remove focus areas"
                }
                parameters.setFocusAreas(areas);
                settings.set(SettingKeys.FOCUS_AREAS, focusAreas);
                return true;
            }
            case 38: { // METERING_AREAS — same as FOCUS_AREAS but for exposure
                List meteringAreas = (List)value;
                if (!ArrayFiller.getBoolean(CapabilityStore.METERING_AREAS_SUPPORTED, capabilities)) {
                    return false;
                }
                NullChecks.checkNotNull(meteringAreas);
                // The size limit comes from MAX_NUM_METERING_AREAS, and the same
                // empty-list-to-null rule follows.
                if (meteringAreas.size() > ArrayFiller.getInt(CapabilityStore.MAX_NUM_METERING_AREAS, capabilities)) {
                    return false;
                }
                List areas = meteringAreas;
                if (meteringAreas.isEmpty()) {
                    areas = null;
                }
                parameters.setMeteringAreas(areas);
                settings.set(SettingKeys.METERING_AREAS, meteringAreas);
                return true;
            }
            case 42: { // GPS_PROCESSING_METHOD
                // No null check and no capability check; the cast accepts null as well as any
                // String.
                parameters.setGpsProcessingMethod((String)value);
                settings.set(SettingKeys.GPS_PROCESSING_METHOD, (String)value);
                return true;
            }
            case 45: { // only stored in settings
                NullChecks.checkNotNull(value);
                // Nothing is written to the camera parameters; the value exists only in settings.
                settings.set(SettingKeys.STORED_SETTING, value);
                return true;
            }
            case 52: {
                if (ArrayFiller.getBoolean(CapabilityStore.EXTRA_PARAMETERS_SUPPORTED, capabilities)) {
                    NullChecks.checkNotNull(null);
                    settings.set(SettingKeys.UNSUPPORTED_OPTION, (Object)null);
                    throw SharedHelpers.newException(decrypt(343, 364, -3898));
                }
                return false;
            }
            case 39: { // PREVIEW_FPS_RANGE — searches the supported ranges
                // A null value or a null supported list leaves applied false, so the call returns
                // false.
                int[] range = (int[])value;
                boolean applied = false;
                List supported = ExceptionFactory2.getList(CapabilityStore.SUPPORTED_PREVIEW_FPS_RANGES, capabilities);
                if (supported != null && range != null) {
                    for (int[] supportRange : (List<int[]>)supported) {
                        // Only the first two elements are compared; a request of {15000, 30000}
                        // matches a supported entry [15000, 30000], and an array shorter than two
                        // elements throws ArrayIndexOutOfBoundsException.
                        if (supportRange[0] == range[0] && supportRange[1] == range[1]) {
                            parameters.setPreviewFpsRange(range[0], range[1]);
                            // The requested array is stored rather than the matching supported
                            // entry; both hold the same two numbers.
                            settings.set(SettingKeys.PREVIEW_FPS_RANGE, range);
                            applied = true;
                            // The loop stops at the first match, so duplicate supported ranges are
                            // applied only once.
                            break;
                        }
                    }
                }
                return applied;
            }
            // -------------------------------------------------------------
            // Orientation extra parameter
            // -------------------------------------------------------------
            case 57: { // enables the orientation extra parameter
                NullChecks.checkNotNull(value);
                // Only camera id 1 with the hint capability may enable the hint; any other id
                // returns false. The value itself is stored as given.
                if (cameraId != 1 || !ArrayFiller.getBoolean(CapabilityStore.ORIENTATION_HINT_SUPPORTED, capabilities)) {
                    return false;
                }
                // Cases 21 and 59 read this flag, so it must be set before they can write the
                // orientation extra parameter.
                settings.set(SettingKeys.ORIENTATION_HINT_ENABLED, value);
                return true;
            }
            case 59: { // orientation extra parameter, only applied when enabled
                // Unlike case 57, this check does not test cameraId; it relies on the flag that
                // case 57 stored.
                boolean hintEnabled = Values.getBoolean(SettingKeys.ORIENTATION_HINT_ENABLED, settings) && ArrayFiller.getBoolean(CapabilityStore.ORIENTATION_HINT_SUPPORTED, capabilities);
                if (hintEnabled) {
                    NullChecks.checkNotNull(value);
                    int rotation = ((Number)value).intValue();
                    // The rotation is stored only when the hint is enabled; when it is disabled,
                    // nothing is recorded.
                    settings.set(SettingKeys.ORIENTATION_HINT_ROTATION, value);
                    final String parameterName = decrypt(364, 374, -1238);
                    final String unrotatedValue = decrypt(120, 126, -5711);
                    final String rotatedValue = decrypt(126, 132, -2682);
                    // The same 90/270 rule as case 21 picks between the two shared value strings.
                    if (rotation == 90 || rotation == 270) {
                        parameters.set(parameterName, rotatedValue);
                    } else {
                        parameters.set(parameterName, unrotatedValue);
                    }
                }
                // Returns true whether or not anything was written, so callers cannot tell from
                // the result that a disabled hint was skipped.
                return true;
            }
            default: {
                StringBuilder builder = SharedHelpers.newStringBuilder();
                // Any id with no matching case ends here, and the exception is built from the
                // decoded message, the builder and key.id.
                throw Values.newException(decrypt(132, 154, -7682), builder, key.id);
            }
        }
    }
}
