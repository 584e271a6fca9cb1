/*
 * Routes flow tracing calls to one of two logging backends, a marker flow logger or a
 * UserFlowLogger, depending on which one the constructor received. Each method tries the marker
 * logger first and falls back to the UserFlowLogger, throwing an illegal-state error if that is
 * null as well. Flows are identified by a long id; startFlow opens one, annotateFlow and markPoint
 * attach data, and cancelFlow or failFlow end it. failFlow and annotateFlowInfo are built from
 * repeated annotateFlow calls, and fixed names, keys and reasons come from decode over the class's
 * short table.
 */
package app.media;

import com.facebook.quicklog.reliability.UserFlowConfig;
import com.facebook.quicklog.reliability.UserFlowLogger;

import org.json.JSONObject;

public abstract class FlowTracer {
    private static short[] ENCODED;
    /**
     * Checked first by every method; when set, flowLogger is never used.
     */
    public final DefaultMarkerFlowLogger markerTracer;
    public final UserFlowLogger flowLogger;

    /**
     * The marker path hands the arguments to ArrayBuilder.generateId as (i2, i), while the
     * UserFlowLogger path passes (i, i2).
     */
    public final long newFlowId(int i, int i2) {
        if (this.markerTracer != null) {
            return ArrayBuilder.generateId(i2, i);
        }
        UserFlowLogger userFlowLogger = this.flowLogger;
        if (userFlowLogger == null) {
            throw Booleans.illegalState();
        }
        return userFlowLogger.generateFlowId(i, i2);
    }

    /**
     * Ends the flow as cancelled with the same fixed reason string on every call.
     */
    public final void cancelFlow(long j) {
        MarkerFlowLogger marker = this.markerTracer;
        String reason = decode(50, 64, -3241);
        if (marker != null) {
            marker.flowEndCancel(j, reason);
            return;
        }
        UserFlowLogger userFlowLogger = this.flowLogger;
        if (userFlowLogger == null) {
            throw Booleans.illegalState();
        }
        userFlowLogger.flowEndCancel(j, reason);
    }

    /**
     * Opens the flow under a fixed four-character name with the flag false; the marker backend
     * takes a FlowConfig and the other a UserFlowConfig built from the same two values.
     */
    public final void startFlow(long j) {
        MarkerFlowLogger marker = this.markerTracer;
        String flowName = decode(64, 68, -2933);
        if (marker != null) {
            marker.flowStart(new FlowConfig(flowName, false), j);
            return;
        }
        UserFlowConfig build = new UserFlowConfig.UserFlowConfigBuilder(flowName, false).build();
        UserFlowLogger userFlowLogger = this.flowLogger;
        if (userFlowLogger == null) {
            throw Booleans.illegalState();
        }
        userFlowLogger.flowStart(j, build);
    }

    /**
     * Annotations are written first and the failure end last, so all of them are attached before
     * the flow closes: the message, the integer code, the second string, then all three again as
     * one JSON object, and finally a failure end with empty strings.
     */
    public final void failFlow(long j, String str, int i, String str2) {
        try {
            SharedChecks.checkParam(str, 1);
            annotateFlow(j, decode(68, 80, -8530), str);
            String codeKey = decode(80, 90, -2682);
            MarkerFlowLogger marker = this.markerTracer;
            if (marker != null) {
                marker.flowAnnotate(j, codeKey, i);
            } else {
                UserFlowLogger userFlowLogger = this.flowLogger;
                if (userFlowLogger == null) {
                    throw Booleans.illegalState();
                }
                userFlowLogger.flowAnnotate(j, codeKey, i);
            }
            annotateFlow(j, decode(90, 107, -2682), str2);
            String detailsKey = decode(107, 117, -5585);
            // JSONObject.put with a null value removes the key, so a null str2 is left out of the
            // JSON copy.
            JSONObject newObject = JsonFactory.newObject();
            newObject.put(decode(117, 123, -655), str);
            newObject.put(decode(123, 127, -7259), i);
            newObject.put(decode(127, 134, -3913), str2);
            annotateFlow(j, detailsKey, SharedChecks.toStringValue(newObject));
            // Reuses the backend read at the start of the method for the failure end.
            if (marker != null) {
                marker.flowEndFail(j, "", "");
                return;
            }
            UserFlowLogger userFlowLogger2 = this.flowLogger;
            if (userFlowLogger2 == null) {
                throw Booleans.illegalState();
            }
            userFlowLogger2.flowEndFail(j, "", "");
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Attaches a string value under the given key in whichever backend is set.
     */
    public final void annotateFlow(long j, String str, String str2) {
        SharedChecks.checkParam(str2, 2);
        MarkerFlowLogger marker = this.markerTracer;
        if (marker != null) {
            marker.flowAnnotate(j, str, str2);
            return;
        }
        UserFlowLogger userFlowLogger = this.flowLogger;
        if (userFlowLogger == null) {
            throw Booleans.illegalState();
        }
        userFlowLogger.flowAnnotate(j, str, str2);
    }

    /**
     * The marker backend takes two ints instead of the long: the first is the low 32 bits of j
     * from the cast, e.g. j = 0x500000007 gives 7, and the second comes from
     * ExceptionFactory2.toIntId; the UserFlowLogger takes j unchanged.
     */
    public final void markPoint(long j, String str, String str2) {
        MarkerFlowLogger marker = this.markerTracer;
        if (marker != null) {
            int intId = ExceptionFactory2.toIntId(j);
            marker.markerLogger.markerPoint((int) j, intId, str, str2);
            return;
        }
        UserFlowLogger userFlowLogger = this.flowLogger;
        if (userFlowLogger == null) {
            throw Booleans.illegalState();
        }
        userFlowLogger.flowMarkPoint(j, str, str2);
    }

    /**
     * The primary and secondary values are each checked for null just before their own annotation,
     * so a null secondary stops the call after the primary was already written; extra, context and
     * str are annotated as they are, and str2 only when non-null.
     */
    public final void annotateFlowInfo(FlowInfo flowInfo, String str, String str2, long j) {
        String str3 = flowInfo.primaryValue;
        SharedChecks.checkNotNull(str3);
        annotateFlow(j, decode(134, 151, -3412), str3);
        String str4 = flowInfo.secondaryValue;
        SharedChecks.checkNotNull(str4);
        annotateFlow(j, decode(151, 170, -6808), str4);
        annotateFlow(j, decode(170, 188, -6572), flowInfo.extraValue);
        annotateFlow(j, decode(188, 200, -8592), flowInfo.contextValue);
        annotateFlow(j, decode(200, 209, -8090), str);
        if (str2 != null) {
            annotateFlow(j, decode(209, 227, -5234), str2);
        }
    }

    /**
     * Builds a string of i2 - i characters by XORing each table entry from index i up to, not
     * including, i2 with i3 and keeping the low 16 bits.
     */
    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (ENCODED[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }

    public FlowTracer(UserFlowLogger userFlowLogger, DefaultMarkerFlowLogger markerFlowLogger) {
        this.markerTracer = markerFlowLogger;
        this.flowLogger = userFlowLogger;
        // exactly one of the two loggers has to be given
        if (StringBuilders.isNull(markerFlowLogger) == (userFlowLogger == null)) {
            throw StringBuilders.newIllegalArgument(decode(0, 50, 1121));
        }
    }

    static {
        ENCODED = new short[]{1073, 1043, 1038, 1047, 1032, 1029, 1028, 1089, 1028, 1032, 1045, 1033, 1028, 1043,
                1089, 1044, 1042, 1028, 1043, 1063, 1037, 1038, 1046, 1069, 1038, 1030, 1030, 1028, 1043, 1089, 1038, 1043,
                1089, 1031, 1027, 1076, 1042, 1028, 1043, 1063, 1037, 1038, 1046, 1069, 1038, 1030, 1030, 1028, 1043, 1088,
                -3294, -3292, -3278, -3291, -3320, -3276, -3274, -3271, -3276, -3278, -3269, -3269, -3278, -3277, -2838,
                -2823, -2835, -2829, -8501, -8484, -8484, -8511, -8484, -8463, -8502, -8511, -8509, -8497, -8505, -8512,
                -2589, -2572, -2572, -2583, -2572, -2599, -2587, -2583, -2590, -2589, -2589, -2572, -2572, -2583, -2572,
                -2599, -2590, -2589, -2571, -2587, -2572, -2577, -2570, -2574, -2577, -2583, -2584, -5558, -5539, -5539,
                -5568, -5539, -5520, -5563, -5540, -5568, -5567, -747, -738, -740, -752, -744, -737, -7226, -7222, -7231,
                -7232, -3878, -3886, -3900, -3900, -3882, -3888, -3886, -3383, -3382, -3382, -3383, -3377, -3368, -3341,
                -3361, -3383, -3361, -3361, -3387, -3389, -3390, -3341, -3387, -3384, -6900, -6899, -6908, -6911, -6882,
                -6899, -6886, -6895, -6857, -6885, -6899, -6885, -6885, -6911, -6905, -6906, -6857, -6911, -6900, -6620,
                -6618, -6597, -6608, -6623, -6601, -6624, -6645, -6617, -6607, -6617, -6617, -6595, -6597, -6598, -6645,
                -6595, -6608, -8704, -8702, -8673, -8684, -8699, -8685, -8700, -8657, -8674, -8687, -8675, -8683, -8189,
                -8192, -8192, -8189, -8187, -8174, -8135, -8177, -8190, -5141, -5144, -5144, -5141, -5139, -5126, -5167,
                -5145, -5152, -5123, -5126, -5137, -5152, -5139, -5141, -5167, -5145, -5142};
    }
}
