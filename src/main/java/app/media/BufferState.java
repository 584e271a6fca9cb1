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

    // The encoder side (BufferEncoder.java): the encoded buffers it hands out, the buffer waiting for its timestamp,
    // where the written buffers go back to, whether its first buffer (the codec-specific data) was made, an end of
    // stream still to report, and its output format with the latch that opens once that is set.
    public final LinkedBlockingQueue outputQueue = new LinkedBlockingQueue();
    public EncodedBuffer pendingBuffer;
    public LinkedBlockingQueue sinkQueue;
    public boolean bufferAllocated;
    public boolean eosPending;
    public MediaFormat outputFormat;
    public final CountDownLatch formatReady = new CountDownLatch(1);
}
