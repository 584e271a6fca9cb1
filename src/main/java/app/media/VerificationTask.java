/*
 * Runs the handler's superclass start path, then performs version checks while
 * ValidationConfig.enabled holds true. Each failed check throws a ValidationException carrying an
 * ErrorCode, so callers see failure as an exception rather than as a return value. When the host's
 * session kind is not 4, the checks always throw, with one of two messages depending on whether
 * version parts were found. When kind is 4, an installed version is looked up and a non-empty
 * required version is demanded, then the two are compared with isOlder; passing every check calls
 * setEnabled(false). Finally, a host in the STARTING phase receives StatusEvent(false).
 */
package app.media;

import android.content.Context;

import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class VerificationTask extends Lambda implements Function0 {
    private static short[] encodedStrings = {25632, 25633, 25616, 25642, 25633, 25659, 25642, 25661, 25616, 25643, 25638, 25660,
            25644, 25632, 25657, 25642, 25661, 25642, 25643, 25616, 25660, 25659, 25646, 25659, 25642, 18584, 18590,
            18587, 18641, 18607, 18562, 18584, 18568, 18564, 18589, 18574, 18585, 18574, 18575, 18616, 18591, 18570,
            18591, 18574, 18607, 18574, 18567, 18574, 18572, 18570, 18591, 18574, 16782, 16785, 16796, 16774, 16790,
            16794, 16771, 16784, 16775, 16784, 16785, 16776, 16885, 16771, 16816, 16807, 16806, 16828, 16826, 16827,
            16885, 16816, 16827, 16819, 16826, 16807, 16822, 16816, 16824, 16816, 16827, 16801, 16885, 16816, 16827,
            16820, 16823, 16825, 16816, 16817, 25174, 25164, 25165, 25181, 25176, 25165, 25180, 25181, 25158, 25176,
            25161, 25161, 25158, 25167, 25180, 25163, 25162, 25168, 25174, 25175, 20831, 20800, 20813, 20823, 20807,
            20811, 20818, 20801, 20822, 20801, 20800, 20825, 20772, 20809, 20845, 20842, 20845, 20841, 20849, 20841,
            20772, 20837, 20852, 20852, 20772, 20850, 20833, 20854, 20855, 20845, 20843, 20842, 20772, 20845, 20855,
            20772, 17529, 17525, 17527, 17460, 17532, 17531, 17529, 17535, 17528, 17525, 17525, 17521, 17460, 17513,
            17518, 17535, 17526, 17526, 17531, 21829, 21833, 21835, 21768, 21824, 21831, 21829, 21827, 21828, 21833,
            21833, 21837, 21768, 21845, 21842, 21827, 21834, 21834, 21831, 21881, 21826, 21827, 21828, 21843, 21825,
            19139, 19164, 19153, 19147, 19163, 19159, 19150, 19165, 19146, 19165, 19164, 19141, 19128, 19157, 19151,
            19161, 19128, 19182, 19197, 19178, 19179, 19185, 19191, 19190, 19128, 19185, 19179, 19128, 21144, 21146,
            21203, 21193, 21146, 21204, 21199, 21206, 21206, 21146, 21205, 21192, 21146, 21215, 21207, 21194, 21198,
            21187, 25273, 25251, 25250, 25266, 25271, 25250, 25267, 25266, 25257, 25275, 25249, 25271, 25257, 25248,
            25267, 25252, 25253, 25279, 25273, 25272, 19476, 19467, 19462, 19484, 19468, 19456, 19481, 19466, 19485,
            19466, 19467, 19474, 19567, 19458, 19494, 19489, 19567, 19458, 19480, 19470, 19567, 19513, 19498, 19517,
            19516, 19494, 19488, 19489, 19567, 19494, 19516, 19567, 18534, 18471, 18472, 18466, 18534, 18473, 18483,
            18482, 18534, 18473, 18464, 18534, 18466, 18471, 18482, 18467, 26381, 26386, 26399, 26373, 26389, 26393,
            26368, 26387, 26372, 26387, 26386, 26379, 26486, 26395, 26431, 26424, 26431, 26427, 26403, 26427, 26486,
            26395, 26369, 26391, 26486, 26400, 26419, 26404, 26405, 26431, 26425, 26424, 26486, 26484, 20077, 20082,
            20095, 20069, 20085, 20089, 20064, 20083, 20068, 20083, 20082, 20075, 19990, 20091, 20065, 20087, 19990,
            20032, 20051, 20036, 20037, 20063, 20057, 20056, 19990, 19988, 18858, 25144, 25127, 25130, 25136, 25120,
            25132, 25141, 25126, 25137, 25126, 25127, 25150, 25155, 25122, 25107, 25107, 25155, 25109, 25094, 25105,
            25104, 25098, 25100, 25101, 25155, 25098, 25104, 25155, 17372, 17347, 17358, 17364, 17348, 17352, 17361,
            17346, 17365, 17346, 17347, 17370, 17319, 17354, 17390, 17385, 17390, 17386, 17394, 17386, 17319, 17382,
            17399, 17399, 17319, 17393, 17378, 17397, 17396, 17390, 17384, 17385, 17319, 17390, 17396, 17319, 17385,
            17394, 17387, 17387, 17319, 17384, 17397, 17319, 17378, 17386, 17399, 17395, 17406, 18737, 18734, 18723,
            18745, 18729, 18725, 18748, 18735, 18744, 18735, 18734, 18743, 18762, 18731, 18714, 18714, 18762, 18716,
            18703, 18712, 18713, 18691, 18693, 18692, 18762, 18760, 19381, 19383, 19454, 19428, 19383, 19449, 19426,
            19451, 19451, 19383, 19448, 19429, 19383, 19442, 19450, 19431, 19427, 19438, 25048, 25031, 25034, 25040,
            25024, 25036, 25045, 25030, 25041, 25030, 25031, 25054, 24995, 25026, 25075, 25075, 24995, 25077, 25062,
            25073, 25072, 25066, 25068, 25069, 24995, 25078, 25075, 25060, 25073, 25058, 25063, 25062, 24995, 25066,
            25072, 24995, 25073, 25062, 25074, 25078, 25066, 25073, 25062, 25063};
    public final StreamMessageHandler streamHandler;

    // Decodes the XOR-encoded slice [start, end) of encodedStrings with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    public VerificationTask(StreamMessageHandler streamMessageHandler) {
        super(0);
        this.streamHandler = streamMessageHandler;
    }

    @Override
    public final Object invoke() {
        // The superclass start runs first and unconditionally, so it has already happened when a
        // validation check below throws.
        StreamMessageHandler.invokeSuperStart(this.streamHandler);
        Notifier notifier = this.streamHandler.host.notifier;
        if (notifier != null) {
            // The status is reported only if the host has a notifier.
            notifier.report(decode(0, 25, 25679));
        }
        StreamMessageHandler streamMessageHandler = this.streamHandler;
        Boolean flag = ValidationConfig.enabled;
        // Both null and Boolean.FALSE skip validation; only TRUE enables it.
        if (flag != null && !flag.equals(false)) {
            LogSink logSink = DispatcherLog.sink;
            String tag = decode(25, 52, 18667);
            logSink.log(tag, decode(52, 92, 16853));
            // When isTrue reports failFlag as set, the code throws at once with the first error
            // code, before any package lookup or version read.
            boolean forceFailure = JsonWriterBase.isTrue(ValidationConfig.failFlag);
            // errorCode is shared by the forced failure and both kind-not-4 failures; the version
            // failures further down use versionErrorCode.
            String errorCode = decode(92, 112, 25113);
            if (forceFailure) {
                throw new ValidationException(new ErrorCode(errorCode), decode(488, 532, 24963));
            }
            StringBuilder builder = SharedHelpers.newBuilder();
            logSink.log(tag, SharedHelpers.appendValue(decode(112, 148, 20740), null, builder));
            ConnectionState connectionState = streamMessageHandler.host;
            int kind = connectionState.sessionState.kind;
            Context context = connectionState.environment.context;
            // Every path through this block ends in a ValidationException; no kind other than 4
            // gets past here.
            if (kind != 4) {
                String packageName = context.getPackageName();
                SharedChecks.requireNonNull(packageName);
                // Version parts are looked up for the app's own package name, which requireNonNull
                // guarantees is present.
                List versionParts = PackageVersions.getVersionParts(context, packageName);
                String joinedParts;
                if (versionParts != null) {
                    // The parts are joined with a one-character decoded separator and empty prefix
                    // and suffix. For example, parts 1 and 2 with separator s become "1s2".
                    joinedParts = Partitions.joinToString(decode(366, 367, 18820), "", "", versionParts, null);
                } else {
                    joinedParts = null;
                }
                StringBuilder partsBuilder = SharedHelpers.newBuilder();
                logSink.log(tag, SharedHelpers.appendValue(decode(367, 395, 25187), joinedParts, partsBuilder));
                // A non-empty join gets the message on the next line. A null or empty join falls
                // through to a message that appends joinedParts, and for null,
                // StringBuilder.append writes the four characters null.
                if (joinedParts != null && joinedParts.length() != 0) {
                    throw new ValidationException(new ErrorCode(errorCode), decode(395, 444, 17287));
                }
                StringBuilder messageBuilder = SharedHelpers.newBuilder().append(decode(444, 470, 18794)).append(joinedParts);
                String message = SharedHelpers.appendText(decode(470, 488, 19351), messageBuilder);
                throw new ValidationException(new ErrorCode(errorCode), message);
            }
            // The installed version is looked up under a first decoded name, then under a second.
            // If both return null, it becomes an empty string, which the check below rejects.
            String installedVersion = PackageVersionUtil.getPackageVersion(context, decode(148, 167, 17434));
            if (installedVersion == null) {
                installedVersion = PackageVersionUtil.getPackageVersion(context, decode(167, 192, 21798));
                if (installedVersion == null) {
                    installedVersion = "";
                }
            }
            StringBuilder installedBuilder = SharedHelpers.newBuilder();
            // prefix labels the installed version both in this log line and in the
            // outdated-version message.
            String prefix = decode(192, 220, 19096);
            logSink.log(tag, SharedHelpers.appendValue(prefix, installedVersion, installedBuilder));
            // infix ends both the empty-installed and missing-required messages. versionErrorCode
            // is used for all three version failures: empty installed, missing required and
            // outdated installed.
            String infix = decode(220, 238, 21178);
            String versionErrorCode = decode(238, 258, 25334);
            if (installedVersion.length() == 0) {
                StringBuilder emptyBuilder = SharedHelpers.newBuilder();
                // appendAll builds the message from a decoded label, the empty installed version
                // and infix.
                ValueUtil.appendAll(decode(340, 366, 20022), installedVersion, infix, emptyBuilder);
                String message = emptyBuilder.toString();
                throw new ValidationException(new ErrorCode(versionErrorCode), message);
            }
            ValidationConfig validationConfig = ValidationConfig.INSTANCE;
            // requiredVersion is read from the static field, while isOlder below is called on
            // INSTANCE.
            String requiredVersion = ValidationConfig.requiredVersion;
            StringBuilder requiredBuilder = SharedHelpers.newBuilder();
            logSink.log(tag, SharedHelpers.appendValue(decode(258, 290, 19535), requiredVersion, requiredBuilder));
            // Null and empty required versions are rejected alike; a null value is appended into
            // the message text as it is.
            if (requiredVersion == null || requiredVersion.length() == 0) {
                StringBuilder missingBuilder = SharedHelpers.newBuilder();
                ValueUtil.appendAll(decode(306, 340, 26454), requiredVersion, infix, missingBuilder);
                String message = missingBuilder.toString();
                throw new ValidationException(new ErrorCode(versionErrorCode), message);
            }
            // isOlder receives the installed version first and the required version second. A true
            // result throws, with a message made of prefix, the installed value and a decoded
            // ending.
            if (validationConfig.isOlder(installedVersion, requiredVersion)) {
                StringBuilder outdatedBuilder = ValueUtil.builderOf(prefix, installedVersion);
                String message = SharedHelpers.appendText(decode(290, 306, 18502), outdatedBuilder);
                throw new ValidationException(new ErrorCode(versionErrorCode), message);
            }
            // This line is reached only when every check passed; any failure throws before it, so
            // the configuration is left as it was.
            ValidationConfig.setEnabled(false);
        }
        ConnectionState host = this.streamHandler.host;
        // The StatusEvent is sent when validation was skipped or passed, and only for a host in
        // the STARTING phase; a ValidationException above skips it.
        if (host.sessionState.phase == SharedConstants.STARTING) {
            host.eventListener.invoke(new StatusEvent(false));
        }
        return kotlin.Unit.INSTANCE;
    }
}
