package app.media;

import android.graphics.Bitmap;
import android.media.MediaFormat;
import java.util.List;

/**
 * A codec stage of the export pipeline (MediaCodecWrapper.java over a device codec,
 * QueueCodecWrapper.java over buffer queues): configured once, fed input buffers (or bitmaps), and
 * drained of its output until the end of the stream.
 */
public interface CodecStage {
    /** Moves to the next output buffer, waiting up to timeoutUs; its presentation time, or -1 if none came. */
    long drainOutput(long timeoutUs);

    /** A free input buffer, waiting up to timeoutUs, or null if none came. */
    EncodedBuffer dequeueInputBuffer(long timeoutUs);

    /** The presentation time of the current output buffer, or -1 if there is none. */
    long getPresentationTimeUs();

    String getConfiguredName();

    String getCodecName();

    boolean isEndOfStream();

    /**
     * Sets the stage up for format: its callback, the codecs it may choose from, the session flags, and whether to go
     * through the factory even with none given.
     */
    void configure(MediaFormat format, CodecCallback callback, List codecs, int sessionFlags, boolean useFactory);

    void queueInputBuffer(EncodedBuffer buffer);

    boolean isAsync();

    void queueBitmap(int index, Bitmap bitmap);

    void finish();

    void flush();
}
