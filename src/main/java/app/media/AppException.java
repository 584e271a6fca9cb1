/*
 * Defines an abstract exception that keeps its own copies of message, cause, numeric code,
 * category and critical event name, and can turn itself into an ErrorReport. buildReport either
 * unwraps a RecoverableFailure, or builds a text block. To unwrap, it recurses into the wrapped
 * AppException, or into a GenericFailure around a plain cause, with a longer prefix. The text
 * block holds fixed labels plus the stack traces of this exception, its cause and the cause's
 * cause, then the code, debug info and requestInfo. stackTraceToString supplies each trace, and
 * decodeString rebuilds every fixed label from slices of xorKeys.
 */
package app.media;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

public abstract class AppException extends BaseException implements ReportableException {
    /**
     * Kept in its own field, which getCause returns; the constructor also passes the same value to
     * the superclass.
     */
    public final Throwable cause;
    public final int code;
    public final String message;
    public final String category;
    public final String criticalEventName;
    /**
     * The only mutable field; buildReport appends it as it stands, so it reads as null until
     * something assigns it.
     */
    public RequestInfo requestInfo;

    /**
     * Argument order: str is the message, str2 the category, str3 the critical event name, th the
     * cause, i the code.
     */
    public AppException(String str, String str2, String str3, Throwable th, int i) {
        super(str, th);
        this.message = str;
        this.cause = th;
        this.code = i;
        this.category = str2;
        this.criticalEventName = str3;
    }

    // Prints the throwable into a string, closing both writers like a use-block.
    public static final String stackTraceToString(Throwable th) {
        try {
            Writer stringWriter = new StringWriter();
            String result;
            try {
                PrintWriter printWriter = new PrintWriter(stringWriter);
                try {
                    // printStackTrace writes the throwable's class name, message and stack frames.
                    th.printStackTrace(printWriter);
                    // The text is captured before the writers are closed, so it survives the close
                    // calls that follow.
                    result = SharedChecks.writerToString(stringWriter);
                } catch (Throwable th2) {
                    // On failure the writer is closed with the original throwable passed along,
                    // and that throwable is then rethrown, the same order as try-with-resources.
                    CloseUtil.closeFinally(printWriter, th2);
                    throw th2;
                }
                printWriter.close();
            } catch (Throwable th2) {
                CloseUtil.closeFinally(stringWriter, th2);
                throw th2;
            }
            stringWriter.close();
            return result;
        } catch (Throwable undeclared) {
            // Any checked throwable leaves unchecked through rethrow, so the method needs no
            // throws clause.
            throw rethrow(undeclared);
        }
    }

    public String getCategory() {
        return this.category;
    }

    public int getCode() {
        // For a ServiceException the field is read through that type, which names a different
        // field if ServiceException declares its own code.
        if (this instanceof ServiceException) {
            return ((ServiceException) this).code;
        }
        return this.code;
    }

    @Override
    public Throwable getCause() {
        return this.cause;
    }

    @Override
    public String getMessage() {
        return this.message;
    }

    /**
     * Falls back to the cause's string form when the message is null, and to a fixed decoded
     * string when both are null.
     */
    public String getMessageOrCause() {
        String message = getMessage();
        if (message == null) {
            Object cause = getCause();
            message = String.valueOf(cause == null ? decodeString(0, 15, 924) : cause);
        }
        return message;
    }

    public ErrorReport buildReport(String str) {
        AppException appException;
        String suffix;
        // A RecoverableFailure adds no report of its own: its optional suppressedReason becomes a
        // suffix joined to str, and the wrapped cause builds the report. The recursion stops at
        // the first exception that is not a RecoverableFailure.
        if (this instanceof RecoverableFailure) {
            RecoverableFailure recoverableFailure = (RecoverableFailure) this;
            String str3 = recoverableFailure.suppressedReason;
            if (str3 != null) {
                StringBuilder builder = SharedHelpers.newBuilder();
                suffix = SharedHelpers.appendBoth(decodeString(15, 34, 3897), str3, builder);
                // Guards against a null from appendBoth, so concat always receives a string.
                if (suffix == null) {
                    suffix = "";
                }
            } else {
                suffix = "";
            }
            Throwable th = recoverableFailure.cause;
            if (th instanceof AppException) {
                appException = (AppException) th;
            } else {
                // A cause that is not an AppException is wrapped in GenericFailure so the
                // recursive call still has a buildReport to run.
                appException = new GenericFailure(decodeString(34, 54, 2022), th);
            }
            return appException.buildReport(ErrorMessageStrings.concat(str, suffix));
        }
        // The report is laid out as a header, then an optional labelled str, this trace, the cause
        // trace, the nested cause trace, the code, getDebugInfo() and requestInfo, each preceded
        // by its decoded label.
        StringBuilder header = SharedHelpers.newBuilder().append(decodeString(54, 65, 3013));
        if (str != null) {
            StringBuilder builder = SharedHelpers.newBuilder();
            suffix = SharedHelpers.appendBoth(decodeString(65, 72, 8853), str, builder);
            if (suffix == null) {
                suffix = "";
            }
        } else {
            suffix = "";
        }
        StringBuilder report = header.append(suffix).append(decodeString(72, 89, 215)).append(stackTraceToString(this)).append(decodeString(89, 102, 5851));
        Throwable cause = getCause();
        // With no cause, null is appended, which StringBuilder writes as the text null;
        // nestedTrace and requestInfo behave the same way below.
        report.append(cause != null ? stackTraceToString(cause) : null).append(decodeString(102, 121, 10180));
        String nestedTrace = null;
        Throwable outerCause = getCause();
        // The inner cause is traced on its own only when both cause levels exist.
        if (outerCause != null) {
            Throwable innerCause = outerCause.getCause();
            if (innerCause != null) {
                nestedTrace = stackTraceToString(innerCause);
            }
        }
        report.append(nestedTrace).append(decodeString(121, 133, 438)).append(getCode()).append(decodeString(133, 154, 4865)).append(getDebugInfo()).append(decodeString(154, 173, 4455)).append(this.requestInfo);
        String details = Bytes.appendAndBuild(decodeString(173, 176, 2905), report);
        StringBuilder eventBuilder = SharedHelpers.newBuilder();
        eventBuilder.append(decodeString(176, 197, 10170));
        // The event name is the decoded prefix followed by criticalEventName, and it is paired
        // with the detail text.
        return new ErrorReport(SharedHelpers.appendAndBuild(this.criticalEventName, eventBuilder), details);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at run time, so the original throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
    /**
     * Each label is a start/end slice of this table, read with its own key.
     */
    private static short[] xorKeys = {969, 1010, 1015, 1010, 1011, 1003, 1010, 956, 986, 1021, 1013, 1008, 1001, 1006, 1017, 3865, 3865, 3914, 3916, 3913, 3913, 3915, 3932, 3914, 3914, 3932, 3933, 3947, 3932, 3928, 3914, 3926, 3927, 3844, 1973, 1939, 1942, 1942, 1940, 1923, 1941, 1941, 1923, 1922, 1990, 1923, 1950, 1925, 1923, 1942, 1938, 1935, 1929, 1928, 3023, 3045, 3045, 3045, 3045, 3045, 3045, 3045, 3045, 3045, 3045, 8934, 8954, 8928, 8935, 8950, 8944, 8872, 221, 247, 247, 247, 247, 247, 247, 178, 175, 180, 178, 167, 163, 190, 184, 185, 234, 5841, 5883, 5883, 5883, 5883, 5883, 5883, 5816, 5818, 5806, 5800, 5822, 5862, 10190, 10212, 10212, 10212, 10212, 10212, 10212, 10151, 10149, 10161, 10167, 10145, 10218, 10151, 10149, 10161, 10167, 10145, 10233, 444, 406, 406, 406, 406, 406, 406, 469, 473, 466, 467, 395, 4875, 4897, 4897, 4897, 4897, 4897, 4897, 4968, 4978, 4947, 4964, 4962, 4974, 4983, 4964, 4979, 4960, 4963, 4973, 4964, 4924, 4461, 4423, 4423, 4423, 4423, 4423, 4423, 4373, 4354, 4374, 4370, 4354, 4372, 4371, 4398, 4361, 4353, 4360, 4442, 2899, 2937, 2937, 10199, 10207, 10178, 10135, 10201, 10203, 10198, 10198, 10200, 10203, 10201, 10193, 10135, 10204, 10203, 10195, 10198, 10191, 10184, 10207, 10133};
    private static String decodeString(int start, int end, int key)
    {
        char[] value = {};
        value = new char[end - start];
        // Each char is the short at start+i XORed with key and cut to 16 bits, so the result
        // always has end-start characters; for example, the slice 54..65 gives 11.
        for(int i = 0; i < end-start; i++) { value[i] = (char)(xorKeys[start + i]^key); }
        return new String(value);
    }
}
