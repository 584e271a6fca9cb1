/*
 * Holds one MediaCodec session: the codec, its OutputSettings, a frame queue capped at 100
 * entries, the time of the last frame and the thread whose handler receives codec callbacks.
 * throttle reads lastFrameTimeMs, which setLastFrameTime writes, so frames stay at least 30 ms
 * apart unless the source is unpaced. setCodecCallback needs callbackThread assigned before it is
 * called; it then routes the codec's callbacks to a MediaCodecCallback bound to this session.
 */
package app.media;

import android.media.MediaCodec;
import android.os.HandlerThread;
import android.os.SystemClock;

import java.util.concurrent.LinkedBlockingQueue;

public final class CodecSession {
    /**
     * Masked character table read only through decode.
     */
    private static short[] encodedStrings = {-6503, -6504, -6498, -6510, -6503, -6504, -6513, -6487, -6507, -6513, -6504, -6500, -6503};
    public MediaCodec codec;
    public OutputSettings callback;
    public LinkedBlockingQueue frameQueue;
    public long lastFrameTimeMs;
    public HandlerThread callbackThread;

    /**
     * Builds a string of end - start chars, where each char is the table entry at that position
     * XORed with key and narrowed to char.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    public CodecSession() {
    }

    public CodecSession(MediaCodec codec, OutputSettings outputSettings) {
        // Rejects a null outputSettings before any field is set.
        SharedChecks.checkNotNullParam(outputSettings, 2);
        this.codec = codec;
        this.callback = outputSettings;
        // The capacity of 100 is fixed here, so the queue never holds more than 100 frames.
        this.frameQueue = new LinkedBlockingQueue<>(100);
    }

    public static final LinkedBlockingQueue getFrameQueue(CodecSession session) {
        return session.frameQueue;
    }

    // Unless pacing is off, waits until 30 ms have passed since the last frame
    public static final void throttle(FrameSource source, CodecSession session) throws InterruptedException {
        if (!source.unpaced) {
            // Example: the last frame was at 1000 ms and now is 1012 ms, so remaining is 18 and
            // the thread sleeps 18 ms. If 40 ms have passed, remaining is -10 and there is no
            // sleep.
            long remaining = 30L - (SystemClock.elapsedRealtime() - session.lastFrameTimeMs);
            if (remaining > 0L) {
                Thread.sleep(remaining);
            }
        }
    }

    public static final void setLastFrameTime(CodecSession session, long timeMs) {
        session.lastFrameTimeMs = timeMs;
    }

    public MediaCodec getCodec() {
        return this.codec;
    }

    public OutputSettings getCallback() {
        return this.callback;
    }

    public void setCodecCallback() {
        MediaCodec codec = this.codec;
        // The callback gets this session, so it can reach the queue and the settings.
        MediaCodecCallback mediaCodecCallback = new MediaCodecCallback(this, 1);
        HandlerThread thread = this.callbackThread;
        // callbackThread is never assigned in this class and must be set by the caller first. When
        // it is missing, throwUninitialized reports it, and throw null makes sure setCallback is
        // not reached if that helper returns.
        if (thread == null) {
            SharedChecks.throwUninitialized(decode(0, 13, -6403));
            throw null;
        }
        // The thread's handler decides which thread the codec's callbacks run on.
        codec.setCallback(mediaCodecCallback, ArrayBuilder.handlerOf(thread));
    }
}
