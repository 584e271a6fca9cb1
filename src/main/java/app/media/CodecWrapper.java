package app.media;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.view.Surface;
import java.nio.ByteBuffer;

/**
 * A configured MediaCodec as MediaCodecFactory hands it out: its encoder input surface, its role
 * (CodecRoles), the description its error messages carry, its state, and its input and output
 * buffers taken and given back one EncodedBuffer at a time. A dequeue that finds nothing within
 * its wait gives null; one that finds the output format changed keeps the new format and gives a
 * buffer with a negative index. (The encoders' callers named these calls otherwise, each its own
 * way: dequeueBuffer for an input buffer in one and an output buffer in another, enqueue for
 * giving an output buffer back; they are pointed at the names here.)
 */
public final class CodecWrapper {
    public final MediaCodec mediaCodec;
    public final Surface inputSurface;
    public final Integer role;
    public final String name;
    public final long timeout;
    public final boolean hasSurface;
    public final boolean hasCodecCallback;
    public final boolean useConfiguredTimeout;
    /** What has been done to the codec, for its error messages. */
    public final StringBuilder log = new StringBuilder();
    public volatile Integer state = CodecState.CONFIGURED;
    public MediaFormat outputFormat;

    public CodecWrapper(MediaCodec mediaCodec, Surface inputSurface, Integer role, String name, long timeout,
                        boolean hasSurface, boolean hasCodecCallback, boolean useConfiguredTimeout) {
        this.mediaCodec = mediaCodec;
        this.inputSurface = inputSurface;
        this.role = role;
        this.name = name;
        this.timeout = timeout;
        this.hasSurface = hasSurface;
        this.hasCodecCallback = hasCodecCallback;
        this.useConfiguredTimeout = useConfiguredTimeout;
    }

    public void start() {
        log.append(" start ");
        mediaCodec.start();
        state = CodecState.STARTED;
        log.append(" started ");
    }

    /** An empty input buffer, or null when none frees up within timeoutUs. */
    public EncodedBuffer dequeueInput(long timeoutUs) {
        int index = mediaCodec.dequeueInputBuffer(timeoutUs);
        if (index < 0) {
            return null;
        }
        ByteBuffer data = mediaCodec.getInputBuffer(index);
        if (data != null) {
            data.clear();
        }
        return new EncodedBuffer(index, data, new MediaCodec.BufferInfo());
    }

    /** Queues a filled input buffer with the size, time and flags of its info. */
    public void queueInput(EncodedBuffer buffer) {
        MediaCodec.BufferInfo info = buffer.info;
        mediaCodec.queueInputBuffer(buffer.index, info.offset, info.size, info.presentationTimeUs, info.flags);
    }

    /**
     * The next output buffer, positioned on its data; null when none is ready within timeoutUs. A
     * changed output format is kept in outputFormat and given as a buffer of index
     * INFO_OUTPUT_FORMAT_CHANGED with no data.
     */
    public EncodedBuffer dequeueOutput(long timeoutUs) {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        int index = mediaCodec.dequeueOutputBuffer(info, timeoutUs);
        if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
            return null;
        }
        if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
            outputFormat = mediaCodec.getOutputFormat();
            return new EncodedBuffer(index, null, info);
        }
        if (index < 0) {
            return new EncodedBuffer(index, null, info);
        }
        ByteBuffer data = mediaCodec.getOutputBuffer(index);
        if (data != null) {
            data.position(info.offset);
            data.limit(info.offset + info.size);
        }
        if (outputFormat == null) {
            outputFormat = mediaCodec.getOutputFormat();
        }
        EncodedBuffer buffer = new EncodedBuffer(index, data, info);
        buffer.endOfStream = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
        return buffer;
    }

    /**
     * Gives an output buffer back, rendering it to the codec's surface when render is true (as
     * hasSurface says for a decoder that draws to one).
     */
    public void releaseOutput(EncodedBuffer buffer, boolean render) {
        mediaCodec.releaseOutputBuffer(buffer.index, render);
    }
}
