/*
 * Receives capture callbacks for one capture on a CaptureSession and turns them into writes to an
 * ImageTarget plus session bookkeeping. File targets are written directly in onResult. Other
 * targets get a DeliverTask carrying the size and all four flags, which runs on a session handler
 * when one is available. Errors mark the session completed, fail the target and are reported to
 * the session's frame source. trackState and reportState decide whether the surface callbacks are
 * switched off and back on.
 */
package app.media;

public final class ResultDispatcher implements CaptureListener {
    private static short[] scrambledChars = {5642, 5682, 5685, 5678, 5685, 5657, 5691, 5674, 5678, 5679, 5672, 5695, 5657, 5685,
            5684, 5678, 5672, 5685, 5686, 5686, 5695, 5672, 5651, 5687, 5674, 5686, 6557, 6549, 6548, 6553, 6533, 6557,
            9377, 9348, 9369, 9352, 9408, 9390, 9346, 9347, 9369, 9375, 9346, 9345, 9345, 9352, 9375, 9408, 9401, 9349,
            9375, 9352, 9356, 9353, 2175, 2119, 2112, 2139, 2112, 2156, 2126, 2143, 2139, 2138, 2141, 2122, 2156, 2112,
            2113, 2139, 2141, 2112, 2115, 2115, 2122, 2141, 2150, 2114, 2143, 2115, 6977, 6978, 6986, 7033, 6988, 6982,
            6984, 7037, 6981, 6978, 7001, 6978, 7019, 6980, 6979, 6980, 7006, 6981, 6984, 6985, 6925, 7036, 7037, 7009,
            6925, 7022, 7020, 7037, 7033, 7032, 7039, 7016, 7026, 7037, 7013, 7010, 7033, 7010, 841, 849, 854, 845, 854,
            870, 858, 856, 841, 845, 844, 843, 860, 870, 863, 848, 855, 848, 842, 849, 860, 861};
    /**
     * Gates every setActive call; when it is false the surface callbacks are never touched.
     */
    public final boolean trackState;
    /**
     * Has effect only together with trackState: both must be true to reactivate the surface after
     * an error or a file save.
     */
    public final boolean reportState;
    public final CameraSize size;
    public final boolean isPreview;
    public final boolean lowLatency;
    public final CaptureSession pipeline;
    public final ImageTarget target;

    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (scrambledChars[start + i] ^ key);
        }
        return new String(chars);
    }

    public ResultDispatcher(ImageTarget target, CaptureSession pipeline, CameraSize size, boolean trackState, boolean isPreview, boolean reportState, boolean lowLatency) {
        this.pipeline = pipeline;
        this.trackState = trackState;
        this.target = target;
        this.size = size;
        this.isPreview = isPreview;
        this.reportState = reportState;
        this.lowLatency = lowLatency;
    }

    @Override
    public void onComplete() {
        VideoSurfaceCallbacks videoSurfaceCallbacks = this.pipeline.surfaceCallbacks;
        // Completion only deactivates the surface. Reactivation happens only in onError or after a
        // file save.
        if (videoSurfaceCallbacks != null && this.trackState) {
            videoSurfaceCallbacks.setActive(false);
        }
        ImageTarget imageTarget = this.target;
        // Targets that are not ImageFileTarget receive no completion call here.
        if (imageTarget instanceof ImageFileTarget) {
            ImageSaver.saveComplete((ImageFileTarget) imageTarget);
        }
    }

    @Override
    public void onError(Exception exc) {
        SharedChecks.checkNotNull(exc, 0);
        CaptureSession captureSession = this.pipeline;
        // The session is marked completed before the target is told about the error.
        CaptureSession.markCompleted(captureSession);
        ImageSaver.saveError(this.target, exc);
        VideoSurfaceCallbacks videoSurfaceCallbacks = captureSession.surfaceCallbacks;
        if (videoSurfaceCallbacks != null && this.trackState && this.reportState) {
            videoSurfaceCallbacks.setActive(true);
        }
        FrameSourceProvider frameSourceProvider = captureSession.source;
        if (frameSourceProvider != null) {
            String reportText = decodeString(0, 26, 5722);
            // The session's identity hash is the id given to the reporter.
            final int hashCode = captureSession.hashCode();
            // Exceptions that are not already ErrorReports are wrapped in GenericErrorReport, so the
            // reporter always receives an ErrorReport.
            final ErrorReport errorReport = exc instanceof ErrorReport ? (ErrorReport) exc : new GenericErrorReport((Throwable) exc);
            final String reportLabel = decodeString(26, 32, 6640);
            FailureReporter.report(errorReport, frameSourceProvider, reportText, reportLabel, hashCode);
        }
    }

    @Override
    public void onResult(CapturedImage result) {
        SharedChecks.checkNotNull(result, 0);
        ImageTarget imageTarget = this.target;
        // File targets are written synchronously on the callback's thread. The session is marked
        // completed first, and the BYTES_KEY value is checked with checkNotNullValue before the
        // cast.
        if (imageTarget instanceof ImageFileTarget) {
            CaptureSession captureSession = this.pipeline;
            CaptureSession.markCompleted(captureSession);
            Object byteArray = result.get(CapturedImage.BYTES_KEY);
            SharedChecks.checkNotNullValue(byteArray);
            ImageSaver.saveBytes(imageTarget, ImageDataMapper.buildRectPair(result), (byte[]) byteArray);
            VideoSurfaceCallbacks videoSurfaceCallbacks = captureSession.surfaceCallbacks;
            if (videoSurfaceCallbacks != null && this.trackState && this.reportState) {
                videoSurfaceCallbacks.setActive(true);
            }
            return;
        }
        CaptureSession captureSession = this.pipeline;
        // The task is given target, session, size, result and all four flags as arguments, not
        // this dispatcher.
        DeliverTask deliverTask = new DeliverTask(imageTarget, captureSession, this.size, result, this.isPreview, this.lowLatency, this.trackState, this.reportState);
        HandlerProvider services = captureSession.services;
        // When the services report availability, the task is posted to the handler found by a
        // decoded name and onResult returns at once. Otherwise the task runs inline before
        // onResult returns.
        if (services.isAvailable()) {
            services.getHandler(decodeString(32, 54, 9453)).post(deliverTask);
            return;
        }
        deliverTask.run();
    }

    @Override
    public void onProgress(final CapturedImage fz) {
        // Progress is only logged and reported as status; the target is never notified. With no
        // frame source, nothing happens after the null check.
        SharedChecks.checkNotNull(fz, 0);
        CaptureSession captureSession = this.pipeline;
        FrameSourceProvider frameSourceProvider = captureSession.source;
        if (frameSourceProvider != null) {
            String statusTag = decodeString(54, 80, 2095);
            final int captureId = captureSession.hashCode();
            MediaLogger.logInfo(statusTag, decodeString(80, 118, 6957));
            frameSourceProvider.reportStatus(decodeString(118, 140, 825), statusTag, null, captureId);
        }
    }
}
