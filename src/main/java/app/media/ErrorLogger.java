/*
 * Logs a warning when a failure is reported. The warning holds the identity hashes of this
 * listener and of the failure, plus a description of the failure's value, or null when there is no
 * value.
 */
package app.media;

public class ErrorLogger implements ErrorListener {
    private static short[] ENCODED = {3599, 3616, 3623, 3624, 3621, 3616, 3635, 3628, 3629, 3689, 3646, 3616, 3645, 3617,
            3622, 3644, 3645, 3689, 3626, 3621, 3622, 3642, 3616, 3623, 3630, 3699, 3689, 3692, 3633, 3689, 3692, 3633,
            3689, 3681, 3645, 3632, 3641, 3628, 3689, 3700, 3689, 3692, 3642, 3680};

    // XOR-decodes the slice [start, end) of ENCODED with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    @Override
    public void onError(Failure v, Throwable v2) {
        Object failureValue = v.getValue();
        // Slots 0 to 2 are filled below, so the array must have at least three entries.
        Object[] args = ArrayFactory2.newArgs();
        SharedHelpers.putFirst(args, System.identityHashCode(this));
        SharedHelpers.putSecond(args, System.identityHashCode(v));
        args[2] = failureValue == null ? null : CollectionFactory.describe(failureValue);
        String format = decode(0, 44, 3657);
        LogSink logger = FailureLogger.logger;
        // The message is formatted only when the sink accepts level 5, the level used for this
        // warning.
        if (logger.isLoggable(5)) {
            // The tag is the simple name of InputStreamHolder, not of this class.
            logger.warn(InputStreamHolder.class.getSimpleName(), ArrayUtil.format(format, args));
        }
    }

    /** Logs the message with the error behind it, at error priority. */
    public void error(String tag, String message, Throwable error) {
        android.util.Log.e(tag, message, error);
    }
}
