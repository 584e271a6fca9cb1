/*
 * Runs a device check on demand as a zero-argument function, and only while the global
 * ValidationConfig flag is on. It first rejects a device whose name is null or empty. It then
 * resolves the device's kind to a kind name and rejects the device when config.check accepts that
 * name and kind name. Each rejection throws ValidationException with the same error code. The flag
 * is switched off only after a run that did not throw, so a rejected device leaves validation
 * enabled for the next invocation.
 */
package app.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CheckDeviceTask extends Lambda implements Function0 {
    public final DeviceInfo2 device;
    public final StreamMessageHandler streamHandler;

    private static short[] encodedStrings = new short[]{20060, 20058, 20063, 19989, 20075, 20038, 20060, 20044, 20032, 20057, 20042, 20061, 20042, 20043, 20092, 20059, 20046, 20059, 20042, 20075, 20042, 20035, 20042, 20040, 20046, 20059, 20042, 23759, 23760, 23773, 23751, 23767, 23771, 23746, 23761, 23750, 23761, 23760, 23753, 23732, 23762, 23805, 23782, 23801, 23779, 23797, 23782, 23793, 23732, 23778, 23793, 23782, 23783, 23805, 23803, 23802, 23732, 23805, 23783, 23732, 22398, 22372, 22373, 22389, 22384, 22373, 22388, 22389, 22382, 22390, 22397, 22384, 22370, 22370, 22388, 22370, 22382, 22391, 22392, 22371, 22396, 22374, 22384, 22371, 22388, 16692, 16683, 16678, 16700, 16684, 16672, 16697, 16682, 16701, 16682, 16683, 16690, 16719, 16674, 16646, 16641, 16719, 16681, 16646, 16669, 16642, 16664, 16654, 16669, 16650, 16719, 16665, 16650, 16669, 16668, 16646, 16640, 16641, 16719, 16646, 16668, 16719, 22790, 22809, 22804, 22798, 22814, 22802, 22795, 22808, 22799, 22808, 22809, 22784, 22909, 22810, 22833, 22844, 22830, 22830, 22840, 22830, 22909, 22843, 22836, 22831, 22832, 22826, 22844, 22831, 22840, 22909, 22836, 22830, 22909, 21179, 21242, 21237, 21247, 21179, 21236, 21230, 21231, 21179, 21236, 21245, 21179, 21247, 21242, 21231, 21246, 23080, 23095, 23098, 23072, 23088, 23100, 23077, 23094, 23073, 23094, 23095, 23086, 23123, 23092, 23071, 23058, 23040, 23040, 23062, 23040, 23123, 23061, 23066, 23041, 23070, 23044, 23058, 23041, 23062, 23123, 23045, 23062, 23041, 23040, 23066, 23068, 23069, 23123, 23121, 20906, 20904, 20961, 20987, 20904, 20966, 20989, 20964, 20964, 20904, 20967, 20986, 20904, 20973, 20965, 20984, 20988, 20977};

    // XOR-decodes the slice [start, end) of the string table with the given key
    private static String decodeString(int start, int end, int key) {

        // The slice length is end - start, so the result has exactly that many chars, each taken
        // from the matching table entry with the key applied.
        char[] arr = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            arr[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(arr);
    }


    public CheckDeviceTask(DeviceInfo2 device, StreamMessageHandler streamHandler) {
        super(0);
        this.streamHandler = streamHandler;
        this.device = device;
    }

    @Override
    public Object invoke() {
        String deviceKindName;
        DeviceInfo2 deviceInfo = this.device;
        // Guards against a null device before any field is read.
        Checks.checkParameter(deviceInfo, 0);
        ValidationConfig config = ValidationConfig.INSTANCE;
        Boolean enabled = ValidationConfig.enabled;
        // A null flag counts as disabled, the same as false, so validation runs only when the flag
        // is set to true.
        if (enabled != null && !enabled.equals(false)) {
            String deviceName = deviceInfo.name;
            AppLogger appLogger = LogRegistry.appLogger;
            String tag = decodeString(0, 27, 20015);
            StringBuilder sb = SharedHelpers.newBuilder();
            appLogger.log(tag, SharedHelpers.finishWithText(decodeString(27, 60, 23700), deviceName, sb));
            // The same error code name is used for both rejections below, so callers can tell the
            // two apart only by the message text.
            String errorCodeName = decodeString(60, 85, 22321);

            // A null or empty name fails at once, before the kind is resolved; the message still
            // appends the name, which here is the text "null" or nothing.
            if (deviceName == null || deviceName.length() == 0) {
                StringBuilder sb3 = SharedHelpers.newBuilder();
                sb3.append(decodeString(171, 210, 23155));
                sb3.append(deviceName);

                String msg1 = SharedHelpers.finish(decodeString(210, 228, 20872), sb3);
                throw new ValidationException(new ErrorCode(errorCodeName), msg1);
            }
            // Device variants carry their own kind; others fall back to the base kind
            DeviceKind kind;
            // Each of the five variant classes keeps its own variantKind field, while every other
            // device uses the kind field inherited from DeviceInfo2.
            if (deviceInfo instanceof DeviceVariantA) {
                kind = ((DeviceVariantA) deviceInfo).variantKind;
            } else if (deviceInfo instanceof DeviceVariantB) {
                kind = ((DeviceVariantB) deviceInfo).variantKind;
            } else if (deviceInfo instanceof DeviceVariantC) {
                kind = ((DeviceVariantC) deviceInfo).variantKind;
            } else if (deviceInfo instanceof DeviceVariantD) {
                kind = ((DeviceVariantD) deviceInfo).variantKind;
            } else if (deviceInfo instanceof DeviceVariantE) {
                kind = ((DeviceVariantE) deviceInfo).variantKind;
            } else {
                kind = deviceInfo.kind;
            }
            // The kinds map to names as follows: markers A, B and C give no name; D gives
            // ValidationConfig.defaultKind; E gives no name; any other kind throws. For example, a
            // device of kind D with defaultKind "x" reaches the config check with the kind name
            // "x".
            if (!Checks.areEqual(kind, EmptyMarkerA.INSTANCE) && !Checks.areEqual(kind, EmptyMarkerC.INSTANCE) && !Checks.areEqual(kind, EmptyMarkerB.INSTANCE)) {
                if (Checks.areEqual(kind, EmptyMarkerD.INSTANCE)) {
                    deviceKindName = ValidationConfig.defaultKind;
                } else {
                    if (!Checks.areEqual(kind, EmptyMarkerE.INSTANCE)) {
                        // Only the five marker kinds are handled, so a kind outside them stops the
                        // check with the exception from ArrayFactory.
                        throw ArrayFactory.createException();
                    }
                    deviceKindName = null;
                }
            } else {
                deviceKindName = null;
            }
            StringBuilder sb2 = SharedHelpers.newBuilder();
            appLogger.log(tag, SharedHelpers.finishWithText(decodeString(85, 122, 16751), deviceKindName, sb2));
            // The config check runs only for a non-empty kind name, so devices of kinds A, B, C
            // and E always pass this step. A true result from check means the device is rejected.
            if (deviceKindName != null && deviceKindName.length() != 0 && config.check(deviceName, deviceKindName)) {
                StringBuilder msg2 = SharedHelpers.newBuilder();
                msg2.append(decodeString(122, 155, 22877));
                msg2.append(deviceName);

                String msg2f = SharedHelpers.finish(decodeString(155, 171, 21147), msg2);
                throw new ValidationException(new ErrorCode(errorCodeName), msg2f);
            }
        }
        // Reached both when validation was skipped and when it passed; an exception thrown above
        // bypasses this reset.
        ValidationConfig.setEnabled(false);
        return kotlin.Unit.INSTANCE;
    }
}
