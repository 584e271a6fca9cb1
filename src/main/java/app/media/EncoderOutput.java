/*
 * Receives encoded output buffers for a MediaPlayerController and forwards each one to the
 * controller's listener until an end-of-stream buffer arrives. When the controller's flags enable
 * it, each buffer also updates frame-rate statistics in the controller's PlaybackStats.
 * reportError wraps an exception in an ErrorReport, logs it through the controller's logger and
 * passes it to the reporter's manager, but only when a reporter is set.
 */
package app.media;

import android.media.MediaCodec;

import java.nio.ByteBuffer;
import java.util.Map;

public class EncoderOutput {
    private static short[] ENCODED = {-7204, -7169, -7186, -7191, -7185, -7172, -7170, -7191, -7221, -7180, -7175, -7176, -7182, -7217, -7176, -7170, -7182, -7185, -7175, -7180, -7181, -7174, -7223, -7185, -7172, -7170, -7178, -3107, -3102, -3089, -3090, -3100, -3122, -3099, -3096, -3100, -3089, -3090, -3079, -3128, -3094, -3097, -3097, -3095, -3094, -3096, -3104, -3925, -3924, -3918, -3920, -3923, -3931, -3920, -3929, -3919, -3919, -3939, -3920, -3929, -3935, -3923, -3920, -3930, -3925, -3924, -3931, -3939, -3916, -3925, -3930, -3929, -3923, -3939, -3932, -3933, -3925, -3922, -3913, -3920, -3929};

    // XOR-decodes the slice [start, end) of ENCODED with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (key ^ ENCODED[start + index]);
        }
        return new String(chars);
    }

    /**
     * While this is null, reportError does nothing.
     */
    public FrameProcessor reporter;
    public final MediaPlayerController encoder;

    public EncoderOutput(MediaPlayerController encoder) {
        this.encoder = encoder;
        this.endOfStream = false;
    }

    /**
     * After end-of-stream has been seen, every later buffer is dropped. The end-of-stream buffer
     * itself is never forwarded.
     */
    public void onOutputBuffer(MediaCodec.BufferInfo bufferInfo, ByteBuffer byteBuffer) {
        if (this.endOfStream) {
            return;
        }
        // Flag 4 marks the end of the stream.
        if ((bufferInfo.flags & 4) != 0) {
            this.endOfStream = true;
            return;
        }
        MediaPlayerController controller = this.encoder;
        // Statistics are updated only when the controller's flags enable them, but the buffer is
        // forwarded either way.
        if (controller.flags.isEnabled(127)) {
            // Counts frames per second and accumulates how far each second fell short of 30.
            PlaybackStats stats = controller.stats;
            stats.totalFrames++;
            stats.framesThisSecond++;
            long secondMillis = 1000;
            long currentTimeMillis = System.currentTimeMillis();
            // A zero time means nothing has been recorded yet, so the first frame starts both the
            // one-second and the 30-second windows.
            if (stats.firstFrameTime == 0) {
                stats.firstFrameTime = currentTimeMillis;
            }
            long windowStart = stats.windowStartTime;
            if (windowStart == 0) {
                stats.secondStartTime = currentTimeMillis;
                stats.windowStartTime = currentTimeMillis;
                windowStart = currentTimeMillis;
            }
            // Closes a one-second window. With 22 frames counted, missing is 8, so both
            // dropped-frame totals grow by 8; with 30 or more frames, nothing is added.
            if (currentTimeMillis > stats.secondStartTime + secondMillis) {
                int missing = 30 - stats.framesThisSecond;
                if (missing > 0) {
                    stats.totalDroppedFrames += (long) missing;
                    stats.windowDroppedFrames += missing;
                }
                // Every 30 seconds the window's dropped-frame count is appended to the history and
                // reset. windowStart still holds the time from before this reset.
                if (currentTimeMillis > windowStart + 30000) {
                    ListHelper.addCount(stats.windowDroppedFrames, stats.droppedFrameHistory);
                    stats.windowDroppedFrames = 0;
                    stats.windowStartTime = currentTimeMillis;
                }
                stats.secondStartTime = currentTimeMillis;
                stats.framesThisSecond = 0;
            }
        }
        // The null check and the listener call both happen under the lock on the controller.
        synchronized (controller) {
            PlayerListener listener = controller.listener;
            if (listener != null) {
                listener.onBuffer(bufferInfo, TrackMediaType.ENCODED, byteBuffer);
            }
        }
    }

    /**
     * Volatile so that a value set on one thread is seen by the thread that handles output.
     */
    public volatile boolean endOfStream;

    public void reportError(Exception exc, Map map) {
        if (this.reporter != null) {
            ErrorReport report = new ExportListener(23001, exc);
            report.addExtras(map);
            MediaPlayerController controller = this.encoder;
            ErrorReporter3 logger = controller.logger;
            String text = decode(0, 27, -7267);
            // The controller's start time is passed as the last argument of the log entry.
            long startTime = ExceptionFactory2.getStartTime(controller);
            logger.report(report, decode(47, 81, -3902), text, "", decode(27, 47, -3189), null, startTime);
            // The same report goes first to the manager's onError and then, as a new ErrorEvent,
            // to its post method.
            BackupManager manager = this.reporter.manager;
            manager.onError(report);
            manager.post(new ErrorEvent());
        }
    }
}
