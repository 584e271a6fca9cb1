/*
 * Posts a captured bitmap to a post-processing task and reports how that processing ends.
 * postBitmap hands the bitmap to a PostTask on a handler taken from the session's services, while
 * onError and reportSuccess report the outcome later through the ResultCallback interface. All
 * three entry points share one CaptureSession, and each reaches its frameSource only when that
 * field is non-null, so a session without one skips event reporting. onError releases the session
 * and notifies the wrapped callback; reportSuccess does neither.
 */
package app.media;

import android.graphics.Bitmap;

public final class BitmapPostCallback implements ResultCallback {
    public final ResultCallback callback;
    public final PostPipeline pipeline;
    public final CaptureSession session;

    public BitmapPostCallback(PostPipeline postPipeline, ResultCallback postTaskCallback, CaptureSession captureSession) {
        this.session = captureSession;
        this.pipeline = postPipeline;
        this.callback = postTaskCallback;
    }

    /**
     * The work is asynchronous: the PostTask carries the bitmap, pipeline, wrapped callback,
     * listener and session, and runs on the handler after this method returns. The frameSource
     * event below can therefore be reported before the task has started.
     */
    public void postBitmap(Bitmap bitmap, PostListener postListener) {
        // A null bitmap fails here, before any task is posted or any event is reported.
        SharedChecks.checkParameterNotNull(bitmap, 0);
        CaptureSession captureSession = this.session;
        captureSession.services.getHandler(decodeString(0, 22, -8580)).post(new PostTask(bitmap, this.pipeline, this.callback, postListener, captureSession));
        if (captureSession.frameSource != null) {
            String decodeString = decodeString(22, 48, -9938);
            // postBitmap, onError and reportSuccess all pass the session's hashCode, so every
            // event from one session carries the same value.
            int hashCode = captureSession.hashCode();
            MediaLogger.log(decodeString, decodeString(48, 86, -1013));
            captureSession.frameSource.reportEvent(decodeString(86, 108, -2766), decodeString, null, hashCode);
        }
    }

    @Override // X.ResultCallback
    public void onError(Exception exc) {
        SharedChecks.checkParameterNotNull(exc, 0);
        CaptureSession captureSession = this.session;
        // The session is released before notifyError runs, so it is released even if notification
        // throws. The frameSource field is still read afterwards, so release has to leave that
        // field readable.
        CaptureSession.release(captureSession);
        ImageSaver.notifyError(this.callback, exc);
        if (captureSession.frameSource != null) {
            String decodeString = decodeString(160, 186, 3756);
            int hashCode = captureSession.hashCode();
            // An exception that is not an ErrorReport is wrapped in GenericErrorReport, so both
            // branches take the same dispatch path.
            if (exc instanceof ErrorReport) {
                StatusDispatch.dispatchStatus((ErrorReport) exc, captureSession.frameSource, decodeString, decodeString(186, 192, 5497), hashCode);
            } else {
                StatusDispatch.dispatchStatus(new GenericErrorReport(exc), captureSession.frameSource, decodeString, decodeString(186, 192, 5497), hashCode);
            }
        }
    }

    @Override // X.ResultCallback
    public void reportSuccess() {
        CaptureSession captureSession = this.session;
        if (captureSession.frameSource != null) {
            // Success goes through the same dispatchStatus path as errors, carrying a freshly
            // built GenericErrorReport.
            StatusDispatch.dispatchStatus(new GenericErrorReport(decodeString(134, 157, 9196)), captureSession.frameSource, decodeString(108, 134, 3377), decodeString(157, 160, 8428), captureSession.hashCode());
        }
    }

    // Decodes a slice of the XOR-encoded string table.
    private static String decodeString(int start, int end, int salt) {
        // Each output char is the table entry at start + i XORed with salt, so the result has end
        // - start chars. For example, start 0 and end 22 read entries 0 to 21.
        char[] result = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            result[i] = (char) (encodedStrings[start + i] ^ salt);
        }
        return new String(result);
    }

    /**
     * The table holds back-to-back slices. Each caller's start, end and salt must name exactly one
     * slice: 0–22, 22–48, 48–86 and 86–108 are used by postBitmap, and 108–192 by the status
     * reports.
     */
    private static short[] encodedStrings = new short[] {
            -8656, -8683, -8696, -8679, -8623, -8641, -8685, -8686, -8696, -8690, -8685, -8688,
            -8688, -8679, -8690, -8623, -8664, -8684, -8690, -8679, -8675, -8680, -9858, -9914,
            -9919, -9894, -9919, -9875, -9905, -9890, -9894, -9893, -9892, -9909, -9875, -9919,
            -9920, -9894, -9892, -9919, -9918, -9918, -9909, -9892, -9881, -9917, -9890, -9918,
            -921, -924, -916, -929, -918, -928, -914, -933, -925, -924, -897, -924,
            -947, -926, -923, -926, -904, -925, -914, -913, -981, -934, -933, -953,
            -981, -952, -950, -933, -929, -930, -935, -946, -940, -933, -957, -956,
            -929, -956, -2750, -2726, -2723, -2746, -2723, -2707, -2735, -2733, -2750, -2746, -2745, -2752,
            -2729, -2707, -2732, -2725, -2724, -2725, -2751, -2726, -2729, -2730, 3425, 3417,
            3422, 3397, 3422, 3442, 3408, 3393, 3397, 3396, 3395, 3412, 3442, 3422,
            3423, 3397, 3395, 3422, 3421, 3421, 3412, 3395, 3448, 3420, 3393, 3421,
            9148, 9092, 9091, 9112, 9091, 9164, 9103, 9101, 9116, 9112, 9113, 9118,
            9097, 9164, 9103, 9101, 9090, 9103, 9097, 9088, 9088, 9097, 9096, 8320,
            8323, 8347, 3836, 3780, 3779, 3800, 3779, 3823, 3789, 3804, 3800, 3801,
            3806, 3785, 3823, 3779, 3778, 3800, 3806, 3779, 3776, 3776, 3785, 3806,
            3813, 3777, 3804, 3776, 5396, 5404, 5405, 5392, 5388, 5396
    };
}
