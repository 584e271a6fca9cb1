package app.media;

import android.media.MediaFormat;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * The buffers that a queue-backed codec stage (QueueCodecWrapper.java) hands between its writer and
 * its reader: the free and the filled ones, the one being read now, all it allocated, and the
 * format, with a latch that opens once the format is set.
 */
public final class BufferState {
    public EncodedBuffer current;
    public LinkedBlockingQueue freeBuffers = new LinkedBlockingQueue();
    public final LinkedBlockingQueue filledBuffers = new LinkedBlockingQueue();
    public ArrayList buffers;
    public MediaFormat format;
    public final CountDownLatch formatLatch = new CountDownLatch(1);

    // The encoder side (BufferEncoder.java) reads the same state: the format and its latch, current as the buffer
    // waiting for its timestamp, and freeBuffers as where the written buffers go back to. Its own: the encoded buffers
    // it hands out, whether its first buffer (the codec-specific data) was made, and an end of stream still to report.
    public final LinkedBlockingQueue outputQueue = new LinkedBlockingQueue();
    public boolean bufferAllocated;
    public boolean eosPending;
}
