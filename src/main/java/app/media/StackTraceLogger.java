/*
 * Failure listener that writes one formatted log line through FailureLogger.logFormatted. The line
 * holds the identity hashes of this listener and of the failure, a description of the failure's
 * value, and the stack trace of the throwable.
 */
package app.media;

import android.util.Log;

public class StackTraceLogger implements ErrorListener {
    private static short[] ENCODED = {7749, 7793, 7782, 7792, 7776, 7788, 4597, 4570, 4573, 4562, 4575, 4570, 4553, 4566,
            4567, 4499, 4548, 4570, 4551, 4571, 4572, 4550, 4551, 4499, 4560, 4575, 4572, 4544, 4570, 4573, 4564, 4489,
            4499, 4502, 4555, 4499, 4502, 4555, 4499, 4507, 4551, 4554, 4547, 4566, 4499, 4494, 4499, 4502, 4544, 4506,
            4509, 4537, 4576, 4551, 4562, 4560, 4568, 4489, 4537, 4502, 4544, 5112, 5042, 5029, 5032, 5041, 5025, 5092,
            5037, 5047, 5092, 5034, 5041, 5032, 5032, 5114};
    public final FrameLogger logger;
    public final FrameSampler tracker;

    // XOR-decodes the slice [start, end) of ENCODED with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    public StackTraceLogger(FrameLogger mLogger, FrameSampler mTracker) {
        super();
        this.logger = mLogger;
        this.tracker = mTracker;
    }

    @Override
    public void onError(Failure v, Throwable v5) {
        Object failureValue = v.getValue();
        // When the failure has no value, a fixed fallback text from ENCODED is logged in its
        // place.
        String description = failureValue != null ? CollectionFactory.describe(failureValue) : decode(61, 76, 5060);
        // Four slots are filled below: two identity hashes, the description and the stack trace.
        Object[] args = ExceptionFactory2.newArgs4();
        SharedHelpers.putFirst(args, System.identityHashCode(this));
        SharedHelpers.putSecond(args, System.identityHashCode(v));
        args[2] = description;
        // With no throwable the slot holds an empty string, so the format still gets four
        // arguments.
        args[3] = v5 == null ? "" : Log.getStackTraceString(v5);
        // Both the tag and the format string come from slices of ENCODED, each read with its own
        // key.
        FailureLogger.logFormatted(decode(0, 6, 7683), decode(6, 61, 4531), args);
    }

}
