/*
 * Reports a frame-processing failure once for the current pending call. If a FrameProcessor is
 * attached, reportError builds an error report with code 22001. It adds the session's audio config
 * and a description of the supported audio configurations, and sends it through the session's
 * reporter. The processor's BackupManager then receives the report and a stop signal, and
 * pendingCall is cleared, so later calls do nothing until another processor is attached.
 */
package app.media;

public class FrameProcessorErrorReporter {
    private static short[] encoded = {-3154, -3160, -3155, -3155, -3150, -3153, -3159, -3144, -3143,
            -3198, -3138, -3150, -3149, -3141, -3148, -3142, -3154, -3790, -3834, -3817, -3814,
            -3812, -3807, -3818, -3824, -3812, -3839, -3817, -3814, -3811, -3820, -3801, -3839,
            -3822, -3824, -3816, -4996, -5048, -5031, -5036, -5038, -5000, -5037, -5026, -5038,
            -5031, -5032, -5041, -4994, -5028, -5039, -5039, -5025, -5028, -5026, -5034, -1294,
            -1291, -1301, -1303, -1292, -1284, -1303, -1282, -1304, -1304, -1340, -1303, -1282,
            -1288, -1292, -1303, -1281, -1294, -1291, -1284, -1340, -1286, -1298, -1281, -1294,
            -1292, -1340, -1283, -1286, -1294, -1289, -1298, -1303, -1282 };

    /**
     * XORs each element in data[start, end) with key to produce one char each.
     */
    private static String decode(short[] data, int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) ((data[start + i]) ^ key);
        }
        return new String(chars);
    }

    public final MediaRecordingSession client;
    /**
     * Non-volatile and not synchronized here. reportError copies it into a local once, so the rest
     * of the method uses one consistent processor.
     */
    public FrameProcessor pendingCall;
    public volatile boolean reported = false;

    public FrameProcessorErrorReporter(MediaRecordingSession pstnClientSession) {
        this.client = pstnClientSession;
    }

    /**
     * Does nothing when no call is pending, so repeated errors after the first are dropped.
     */
    public void reportError(Exception e) {
        FrameProcessor frameProcessor = this.pendingCall;
        if (frameProcessor != null) {
            ErrorReport errorReport = new ExportListener(22001, e);
            MediaRecordingSession pstnClientSession = this.client;
            AudioSessionConfig audioSessionConfig = pstnClientSession.config;
            // The config is optional; without it, the report is sent without config data.
            if (audioSessionConfig != null) {
                errorReport.setConfig(audioSessionConfig.getConfig());
            }
            // Listing supported formats may throw. That extra field is best-effort and must not
            // stop the report from being sent, so any exception is swallowed.
            try {
                errorReport.addField(decode(encoded, 0, 17, -3107), SupportedAudioFormats.describeConfigs(SupportedAudioFormats.getSupportedConfigs()));
            } catch (Exception ignored) {
            }
            // Reporting happens before the BackupManager is told and stopped, so the report
            // records the state before shutdown.
            pstnClientSession.reporter.report(errorReport, decode(encoded, 56, 90, -1381), decode(encoded, 17, 36, -3725), "", decode(encoded, 36, 56, -5059), null, ExceptionFactory2.getDuration(pstnClientSession));
            BackupManager backupManager = frameProcessor.backupManager;
            backupManager.reportStatus(errorReport);
            backupManager.stop(new StopSignal());
            // Cleared last, so reportStatus and stop are each called once per attached processor.
            this.pendingCall = null;
        }
    }
}
