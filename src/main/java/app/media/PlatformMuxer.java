/*
 * Adapts Android's MediaMuxer to the Muxer interface for MPEG-4 output. open creates the
 * MediaMuxer, each format setter adds a track and keeps its index, and each sample is written to
 * the track index for its kind. Tracks and orientation must be set after open and before start,
 * and stop both stops and releases the MediaMuxer.
 */
package app.media;

import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.nio.ByteBuffer;

public final class PlatformMuxer implements Muxer {
    private static short[] $ = {6041, 6053, 6056, 6077, 6063, 6054, 6075, 6052, 8593, 8614, 8626, 8630, 8618, 8625,
            8614, 8615, 8675, 8629, 8610, 8623, 8630, 8614, 8675, 8628, 8610, 8624, 8675, 8621, 8630, 8623, 8623, 8685,
            6286, 6329, 6317, 6313, 6325, 6318, 6329, 6328, 6396, 6314, 6333, 6320, 6313, 6329, 6396, 6315, 6333, 6319,
            6396, 6322, 6313, 6320, 6320, 6386, 6396, 6347, 6367, 6363, 6343, 6364, 6347, 6346, 6286, 6360, 6351, 6338,
            6363, 6347, 6286, 6361, 6351, 6365, 6286, 6336, 6363, 6338, 6338, 6272};
    /**
     * Track indices returned by addTrack; each stays 0 until its format is set.
     */
    public int audioTrackIndex;
    public MediaMuxer muxer;
    public boolean started;
    public int videoTrackIndex;

    private static String $(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) ($[start + index] ^ key);
        }
        return new String(chars);
    }

    public PlatformMuxer() {
    }

    public PlatformMuxer(int ignored) {
    }

    @Override
    public void open(String outputPath) {
        try {
            SharedChecks.checkNotNullParameter(outputPath, 0);
            // Output format 0 is MediaMuxer's MPEG-4 format; started is reset so a reopened
            // instance reports not started until start is called.
            this.muxer = new MediaMuxer(outputPath, 0);
            this.started = false;
        } catch (Throwable e) {
            // The MediaMuxer constructor can throw IOException, which is rethrown here unchecked.
            throw sneakyThrow(e);
        }
    }

    @Override
    public String getFormatName() {
        return $(0, 8, 6089);
    }

    @Override
    public boolean isStarted() {
        return this.started;
    }

    @Override
    public void setAudioFormat(MediaFormat format) {
        MediaMuxer mediaMuxer = this.muxer;
        if (mediaMuxer == null) {
            throw Booleans.nullPointer();
        }
        // MediaMuxer accepts addTrack only before start, so formats must arrive between open and
        // start.
        this.audioTrackIndex = mediaMuxer.addTrack(format);
    }

    @Override
    public void setOrientationHint(int degrees) {
        MediaMuxer mediaMuxer = this.muxer;
        if (mediaMuxer == null) {
            throw Booleans.nullPointer();
        }
        mediaMuxer.setOrientationHint(degrees);
    }

    @Override
    public void setVideoFormat(MediaFormat format) {
        MediaMuxer mediaMuxer = this.muxer;
        if (mediaMuxer == null) {
            throw Booleans.nullPointer();
        }
        this.videoTrackIndex = mediaMuxer.addTrack(format);
    }

    @Override
    public void writeAudioSample(FrameBuffer frame) {
        ByteBuffer buffer = frame.getBuffer();
        String propertyName = $(8, 32, 8643);
        // A missing buffer and a muxer that was never opened both raise the same
        // uninitialized-property error.
        if (buffer == null) {
            throw SharedHelpers.uninitialized(propertyName);
        }
        MediaMuxer mediaMuxer = this.muxer;
        if (mediaMuxer != null) {
            int trackIndex = this.audioTrackIndex;
            ByteBuffer sampleBuffer = frame.getBuffer();
            if (sampleBuffer == null) {
                throw SharedHelpers.uninitialized(propertyName);
            }
            // The frame's BufferInfo supplies the offset, size, flags and timestamp for the write.
            mediaMuxer.writeSampleData(trackIndex, sampleBuffer, frame.getBufferInfo());
            return;
        }
        throw SharedHelpers.uninitialized(propertyName);
    }

    @Override
    public void writeVideoSample(FrameBuffer frame) {
        SharedChecks.checkNotNullParameter(frame, 0);
        ByteBuffer buffer = frame.getBuffer();
        String propertyName = $(32, 56, 6364);
        if (buffer == null) {
            throw SharedHelpers.uninitialized(propertyName);
        }
        MediaMuxer mediaMuxer = this.muxer;
        if (mediaMuxer != null) {
            int trackIndex = this.videoTrackIndex;
            ByteBuffer sampleBuffer = frame.getBuffer();
            if (sampleBuffer == null) {
                throw SharedHelpers.uninitialized(propertyName);
            }
            mediaMuxer.writeSampleData(trackIndex, sampleBuffer, frame.getBufferInfo());
            return;
        }
        throw SharedHelpers.uninitialized(propertyName);
    }

    @Override
    public void start() {
        MediaMuxer mediaMuxer = this.muxer;
        if (mediaMuxer == null) {
            throw Booleans.nullPointer();
        }
        mediaMuxer.start();
        this.started = true;
    }

    @Override
    public void stop() {
        MediaMuxer mediaMuxer = this.muxer;
        String propertyName = $(56, 80, 6318);
        if (mediaMuxer != null) {
            try {
                // If stop throws, started is still cleared and the muxer released before the error
                // propagates.
                mediaMuxer.stop();
            } catch (RuntimeException e) {
                this.started = false;
                mediaMuxer.release();
                throw e;
            }
            this.started = false;
            // On success the muxer is released as well, so this instance must be opened again
            // before any further use.
            MediaMuxer mediaMuxer2 = this.muxer;
            if (mediaMuxer2 != null) {
                mediaMuxer2.release();
                return;
            }
            throw SharedHelpers.uninitialized(propertyName);
        }
        throw SharedHelpers.uninitialized(propertyName);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
