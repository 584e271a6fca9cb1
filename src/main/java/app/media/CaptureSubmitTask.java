/*
 * Submits one still capture on a shared CaptureController and returns that controller's
 * CaptureTimings. call() first checks that the controller is started and holds every component it
 * needs, then keeps captures at least 500 ms after lastCaptureTimeMs. It clears a nonzero
 * CAPTURE_FLAG setting unless the capture config is PRESET, and sends the request through
 * captureRunner only when repeating is set. A pending error taken from the controller before the
 * capture is thrown only after that work, so the capture still goes out first.
 */
package app.media;

import android.hardware.camera2.CaptureRequest;
import android.os.SystemClock;

import java.util.concurrent.Callable;

public class CaptureSubmitTask implements Callable {

    public final CaptureController controller;

    /**
     * Request builder that receives the capture intent and is passed to captureRunner.capture; it
     * must be non-null when repeating is set and the intent is not locked, or its null check
     * fails.
     */
    public final CaptureRequest.Builder listener;

    public final long durationUs;

    public CaptureSubmitTask(CaptureRequest.Builder builder, CaptureController controller, CaptureCallback callback, long durationUs, boolean repeating, boolean waitForSessionClosed) {
        this.controller = controller;
        this.listener = builder;
        this.repeating = repeating;
        this.callback = callback;
        this.waitForSessionClosed = waitForSessionClosed;
        this.durationUs = durationUs;
    }

    public final boolean repeating;

    public final boolean waitForSessionClosed;

    public final CaptureCallback callback;

    @Override
    public Object call() throws Exception {
        CaptureConfig captureConfig;
        if (!this.controller.started) {
            throw CommonHelpers.createException(decodeString(98, 118, 30940));
        }
        if (this.controller.session == null || this.controller.cameraInfo == null || this.controller.settings == null || this.controller.sessionController == null || this.controller.captureRunner == null) {
            throw CommonHelpers.createException(decodeString(53, 98, 27813));
        }
        if (this.controller.timings == null) {
            throw CommonHelpers.createException(decodeString(0, 53, 25106));
        }
        // Example: a capture 200 ms after lastCaptureTimeMs sleeps 300 ms; this task reads that
        // field but never updates it.
        long elapsedRealtime = SystemClock.elapsedRealtime() - this.controller.lastCaptureTimeMs;
        // keep at least 500 ms between two captures
        if (elapsedRealtime < 500) {
            SystemClock.sleep(500 - elapsedRealtime);
        }
        long waitDuration = durationUs;
        CaptureTimings timings = this.controller.timings;
        boolean resumePreview = this.controller.resumePreview;
        timings.record(CaptureTimings.SUBMITTED_AT, SystemClock.elapsedRealtime());
        CaptureRequest.Builder builder = this.listener;
        // Taken here but thrown only at the end, after the settings reset and any capture have
        // run.
        Exception pendingError = this.controller.takePendingError();
        CameraSettings settings = this.controller.settings;
        SettingKey settingKey = SettingKeys.CAPTURE_FLAG;
        // Resets the flag to 0 in the settings, rewrites the builder from the new settings and
        // refreshes the session request; skipped when the builder is null or the config equals
        // PRESET.
        if (MiscHelpers.getInt(settingKey, settings) != 0 && builder != null && ((captureConfig = this.controller.captureConfig) == null || !EqualityHelpers.isSame(CaptureConfig.PRESET, captureConfig))) {
            SettingsBuilder settingsBuilder = new SettingsBuilder();
            SettingsBuilder.putInt(settingKey, settingsBuilder, 0);
            SettingsUpdate settingsUpdate = settingsBuilder.build();
            this.controller.settings.apply(settingsUpdate);
            RequestConfigurator.applySettings(builder, this.controller.settings, this.controller.cameraInfo, 0);
            this.controller.sessionController.refreshRequest();
        }
        // With repeating false nothing is submitted; only the settings reset and the timings run.
        if (this.repeating) {
            SessionController sessionController = this.controller.sessionController;
            if (!sessionController.intentLocked) {
                CaptureRequest.Builder requestBuilder = builder;
                CaptureRequest.Key<Integer> intentKey = CaptureRequest.CONTROL_CAPTURE_INTENT;
                // In camera2, CONTROL_CAPTURE_INTENT 1 is PREVIEW and 3 is VIDEO_RECORD; a locked
                // intent leaves the builder's value untouched.
                int intent = 1;
                if (sessionController.recording) {
                    intent = 3;
                }
                Checks.checkNotNull(requestBuilder);
                requestBuilder.set(intentKey, intent);
            }
            this.controller.captureRunner.capture(this.listener, this.callback);
            // resumePreview was read before the capture, so a change made during capture() does
            // not affect this call.
            if (resumePreview) {
                this.controller.sessionController.restartPreview(this.waitForSessionClosed, true);
            }
            this.controller.sessionController.setCapturing(false);
        }
        if (pendingError != null) {
            throw pendingError;
        }
        // Stores the constructor's durationUs value under REQUESTED_AT, not a clock reading like
        // SUBMITTED_AT.
        timings.record(CaptureTimings.REQUESTED_AT, waitDuration);
        return timings;
    }

    /**
     * XORs each short in encodedStrings[start, end) with key to build a message; start equal to
     * end gives an empty string.
     */
    private static String decodeString(int start, int end, int key) {
        char[] str = new char[end - start];

        for (int i = 0; i < end - start; i++) {
            str[i] = (char) ((encodedStrings[start + i]) ^ key);
        }

        return new String(str);
    }

    private static short[] encodedStrings = {
            25169, 25203, 25212, 25212, 25213, 25190, 25138, 25185, 25190, 25213, 25186, 25138,
            25184, 25207, 25201, 25213, 25184, 25206, 25211, 25212, 25205, 25138, 25188, 25211, 25206, 25207, 25213,
            25150, 25138, 25156, 25211, 25206, 25207, 25213, 25169, 25203, 25186, 25190, 25191, 25184, 25207, 25179,
            25212, 25204, 25213, 25138, 25211, 25185, 25138, 25212, 25191, 25214, 25214, 27878, 27844, 27851, 27851,
            27850, 27857, 27781, 27862, 27857, 27850, 27861, 27781, 27863, 27840, 27846, 27850, 27863, 27841, 27852,
            27851, 27842, 27781, 27859, 27852, 27841, 27840, 27850, 27785, 27781, 27846, 27844, 27848, 27840, 27863,
            27844, 27781, 27852, 27862, 27781, 27846, 27849, 27850, 27862, 27840, 27841, 30866, 30899, 30888, 30972,
            30894, 30905, 30911, 30899, 30894, 30904, 30901, 30898, 30907, 30972, 30890, 30901, 30904, 30905, 30899,
            30962
    };
}
