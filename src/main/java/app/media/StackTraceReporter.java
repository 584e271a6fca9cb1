/*
 * Logs the calling thread's name and full stack trace at most once per process. A static flag
 * controls this, and the report is also skipped whenever the checker says its state is valid. The
 * message is built from three decoded fragments joined with the thread name and the stack frames.
 */
package app.media;

import java.util.Arrays;

public class StackTraceReporter {
    /**
     * This flag is static, so one report covers every instance. The shown code never resets it, so
     * once it is set, later calls return early.
     */
    public static boolean reported;
    private static short[] encodedChars = {-9849, -9815, -9814, -9818, -9810, -9834, -9807, -9820, -9807, -9824, -5658, -5692, -5685, -5685, -5686, -5679, -5755, -5680, -5674, -5696, -5755, -5657, -5687, -5686, -5690, -5682, -5642, -5679, -5692, -5679, -5696, -5755, -5693, -5673, -5686, -5688, -5755, -5685, -5686, -5685, -5752, -5686, -5675, -5679, -5684, -5690, -5755, -5679, -5683, -5673, -5696, -5692, -5695, -5749, -5755, -5658, -5680, -5673, -5673, -5696, -5685, -5679, -5755, -5679, -5683, -5673, -5696, -5692, -5695, -5729, -5755, -9027, -9010, -8983, -8964, -8962, -8970, -9027, -8983, -8977, -8964, -8962, -8968, -9049, -9027};
    public CameraThread checker = null;
    public int counter;

    // Decodes an XOR-masked string from encodedChars.
    private static String $(int i, int i2, int i3) {
        int i4 = i2 - i;
        char[] cArr = new char[i4];
        for (int i5 = 0; i5 < i2 - i; i5++) {
            cArr[i5] = (char) (encodedChars[i + i5] ^ i3);
        }
        return new String(cArr);
    }

    // Reports the current thread's stack trace once per process.
    public static void reportStack(StackTraceReporter stackTraceReporter) {
        // checker.isValid() is evaluated first, so checker must be assigned before this call. A
        // valid checker suppresses the report without setting the once-only flag, so a later call
        // can still report.
        if (stackTraceReporter.checker.isValid() || reported) {
            return;
        }
        // The flag is set before logging, so a failure while building or writing the message still
        // prevents a second attempt.
        reported = true;
        // Arrays.toString lists every frame from getStackTrace, which includes this method and the
        // getStackTrace call itself.
        ListenerDispatcher.logError($(0, 10, -9787), $(10, 71, -5723) + Thread.currentThread().getName() + $(71, 85, -9059) + Arrays.toString(Thread.currentThread().getStackTrace()));
    }
}
