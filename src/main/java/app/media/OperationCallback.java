/*
 * Adapts task callbacks to an ExportProgressListener: failures are logged, reported and forwarded,
 * errors are wrapped in CodecException, progress is scaled and clamped, and results are unwrapped
 * from a PayloadSerializer.
 */
package app.media;

import com.whatsapp.util.Log;

public final class OperationCallback implements TaskCallback {
    private static short[] $ = {2325, 2346, 2343, 2342, 2348, 2319, 2346, 2359, 2342, 2315, 2342, 2351, 2355, 2342,
            2353, 2412, 2348, 2349, 2304, 2338, 2349, 2336, 2342, 2351, 2351, 2342, 2343, 6617, 6630, 6635, 6634, 6624,
            6595, 6630, 6651, 6634, 6599, 6634, 6627, 6655, 6634, 6653, 6560, 6632, 6634, 6651, 6619, 6653, 6638, 6625,
            6652, 6636, 6624, 6635, 6634, 6653, 6601, 6624, 6653, 6617, 6630, 6635, 6634, 6624, 6606, 6636, 6636, 6650,
            6653, 6638, 6636, 6646, 6619, 6624, 6628, 6634, 6625};
    public final ExportProgressListener callback;
    public final ErrorReporter reporter;

    private static String $(int i, int i2, int i3) {
        char[] cArr = new char[(i2 - i)];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (($[i + i4] ^ i3) & 65535);
        }
        return new String(cArr);
    }

    public OperationCallback(ExportProgressListener exportProgressListener, ErrorReporter errorReporter) {
        this.callback = exportProgressListener;
        this.reporter = errorReporter;
    }

    @Override
    public void onFailure(Object o) {
        // The cast throws ClassCastException if the task passes anything but a Throwable.
        Throwable th = (Throwable) o;
        String str = $(0, 27, 2371);
        Log.e(str, th);
        // The reporter receives the same tag used for the log line, the formatted stack trace and
        // a true flag.
        this.reporter.report(str, StackTraces.format(th), true);
        this.callback.onFailure(new MediaTrackInfo());
    }

    @Override
    public void onError(Object o) {
        Throwable th = (Throwable) o;
        SharedChecks.requireNonNull(th, 0);
        ExportProgressListener target = this.callback;
        String message = th.getMessage();
        // A null message falls back to a fixed text so the CodecException is never built without
        // one.
        if (message == null) {
            message = $(27, 77, 6543);
        }
        CodecException exception = new CodecException(message, th);
        target.onError(new MediaTrackInfo(), exception);
    }

    @Override
    public void onProgress(float f) {
        // Progress is multiplied by 2.9 and capped at 1.0: 0.2 gives 0.58, 0.5 gives 1.45 clamped
        // to 1.0, so the listener reaches 1.0 once f passes about 0.345; negative values are not
        // raised.
        double min = (double) Math.min(2.9f * f, 1.0f);
        this.callback.onProgress(min);
    }

    @Override
    public void onComplete() {
        this.callback.onComplete();
    }

    @Override
    public void onSuccess(Object o) {
        PayloadSerializer fhe = (PayloadSerializer) o;
        this.callback.onResult(fhe.items);
    }
}
