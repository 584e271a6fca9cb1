/*
 * Serves encoded output from buffers handed in through a shared BufferState, with no codec of its
 * own, so most configuration and rendering calls are empty. A buffer left in state.current is
 * stamped and queued by setPresentationTime. dequeueOutput hands out, in this order, a pending
 * end-of-stream marker, a one-time buffer holding the format's codec-specific data, and then
 * queued buffers. getOutputFormat and getRotation wait on state.formatLatch, and queueBuffer
 * passes used buffers on to state.freeBuffers.
 */
package app.media;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaFormat;

import com.facebook.videolite.transcoder.base.composition.MediaEffect;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class BufferEncoder implements Encoder {
    // Encoded string constants, read through decode()
    private static short[] encoded = {3666, 3693, 3680, 3681, 3691, 3664, 3702, 3685, 3690, 3703, 3687, 3691, 3680, 3681,
            3702, 3668, 3685, 3703, 3703, 3664, 3692, 3702, 3691, 3697, 3683, 3692, 3752, 3765, 3758, 3771, 3758, 3763,
            3765, 3764, 3831, 3774, 3775, 3773, 3752, 3775, 3775, 3753, 1906, 1903, 1908, 1889, 1908, 1897, 1903, 1902};
    public final BufferState state;

    /**
     * Builds a string of end - start chars: each entry of encoded from start up to, but not
     * including, end is XORed with key and kept as a 16-bit char, so decode(0, 26, k) yields 26
     * chars.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public BufferEncoder(BufferState bufferState) {
        this.state = bufferState;
    }

    @Override
    public void applyEffect(MediaEffect effect, String effectName, int start, int end) {
    }

    @Override
    public void configure(Context context, MediaData mediaData, TrackFormat trackFormat, CodecCallback codecCallback) {
    }

    @Override
    public String getCodecName() {
        // Returns a fixed name rather than asking a codec, since none backs this encoder.
        return decode(0, 26, 3588);
    }

    @Override
    public void renderFrame(long timestampUs) {
    }

    @Override
    public void selectTrack(int track) {
    }

    @Override
    public void setEffect(MediaEffect effect, String effectName, int index) {
    }

    @Override
    public void setQuality(int quality) {
    }

    @Override
    public void flush() {
    }

    @Override
    public EncodedBuffer dequeueOutput() {
        try {
            BufferState bufferState = this.state;
            // An end-of-stream request takes priority and is answered once: the flag is cleared
            // before the marker is returned, and its index of -1 keeps queueBuffer from passing it
            // to freeBuffers.
            if (bufferState.eosPending) {
                bufferState.eosPending = false;
                EncodedBuffer encodedBuffer = new EncodedBuffer(-1, null, new MediaCodec.BufferInfo());
                encodedBuffer.endOfStream = true;
                return encodedBuffer;
            }
            // Runs only on the first call: the flag is set before anything can throw, so a missing
            // format fails that call and later calls go straight to polling.
            if (!bufferState.bufferAllocated) {
                bufferState.bufferAllocated = true;
                // The direct buffer is 1048576 bytes, 1024 × 1024, and is also kept in
                // state.buffers.
                ByteBuffer buffer = ByteBuffer.allocateDirect(1048576);
                ArrayList buffers = bufferState.buffers;
                if (buffers == null) {
                    buffers = Util.newArrayList();
                    bufferState.buffers = buffers;
                }
                buffers.add(buffer);
                Preconditions.checkBuffer(buffer);
                EncodedBuffer encodedBuffer = new EncodedBuffer(0, buffer, new MediaCodec.BufferInfo());
                MediaFormat mediaFormat = bufferState.format;
                if (mediaFormat == null) {
                    throw Errors.unexpectedNull();
                }
                // The first output carries the codec-specific data of the format, when there is any
                if (CodecUtils.copyCodecSpecificData(mediaFormat, encodedBuffer)) {
                    return encodedBuffer;
                }
            }
            // Waits up to 250000 microseconds, 250 ms, and returns null if nothing was queued in
            // that time, so callers must treat null as no output yet.
            return (EncodedBuffer) bufferState.outputQueue.poll(250000L, TimeUnit.MICROSECONDS);
        } catch (Throwable throwable) {
            // Any failure, including an interrupt during poll, is rethrown unchanged rather than
            // wrapped.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void setPresentationTime(long presentationTimeUs) {
        BufferState bufferState = this.state;
        EncodedBuffer encodedBuffer = bufferState.current;
        // Only a buffer left in current is stamped and queued; clearing it afterwards makes a
        // repeated call do nothing until a new buffer is placed there.
        if (encodedBuffer != null) {
            encodedBuffer.info.presentationTimeUs = presentationTimeUs;
            bufferState.outputQueue.offer(encodedBuffer);
            bufferState.current = null;
        }
    }

    @Override
    public MediaFormat getOutputFormat() {
        try {
            // Blocks until the format is published. If interrupted, the interrupt status is
            // restored, and a still-missing format fails below.
            Latch.awaitLatch(this.state.formatLatch);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        MediaFormat outputFormat = this.state.format;
        if (outputFormat == null) {
            throw Errors.unexpectedNull();
        }
        return outputFormat;
    }

    @Override
    public int getRotation() {
        MediaFormat outputFormat = getOutputFormat();
        // Tries the first key, then the second, and returns 0 when the format has neither.
        String key = decode(26, 42, 3802);
        if (!outputFormat.containsKey(key)) {
            key = decode(42, 50, 1792);
            if (!outputFormat.containsKey(key)) {
                return 0;
            }
        }
        return outputFormat.getInteger(key);
    }

    @Override
    public void queueBuffer(EncodedBuffer encodedBuffer) {
        // A negative index marks the end-of-stream marker from dequeueOutput, which is not
        // recycled; when no freeBuffers queue exists, the buffer is dropped.
        if (encodedBuffer.index >= 0) {
            LinkedBlockingQueue sinkQueue = this.state.freeBuffers;
            if (sinkQueue != null) {
                sinkQueue.offer(encodedBuffer);
            }
        }
    }

    @Override
    public void signalEndOfStream() {
        // Puts a data-less buffer on the same queue that dequeueOutput polls, so it arrives after
        // any buffers queued before it.
        EncodedBuffer encodedBuffer = new EncodedBuffer(0, null, new MediaCodec.BufferInfo());
        encodedBuffer.fillInfo(0, 0L, 4);
        this.state.outputQueue.offer(encodedBuffer);
    }

    @Override
    public void finish() {
        this.state.outputQueue.clear();
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
