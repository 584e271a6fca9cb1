// Stand-in for the media JNI library's MP4 muxer (a native engine, not served): muxes through the platform MediaMuxer.
package com.facebook.wamediajni;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import app.media.OutputSink;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;

public class WamediaStreamsMP4Muxer {
    public final NativeWrapper mNativeWrapper;
    /** Whether the muxer has been started and not yet stopped. */
    public boolean A00;

    public WamediaStreamsMP4Muxer(OutputSink sink, String outputPath) {
        this.mNativeWrapper = new NativeWrapper(outputPath);
    }

    /** Opens the output file; the formats, the orientation and the samples follow. */
    public void initialize() {
        try {
            mNativeWrapper.muxer = new MediaMuxer(mNativeWrapper.outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The muxer's calls: track formats before nativeStart, samples between nativeStart and nativeStop. */
    public static class NativeWrapper {
        final String outputPath;
        MediaMuxer muxer;
        int audioTrack = -1;
        int videoTrack = -1;

        NativeWrapper(String outputPath) {
            this.outputPath = outputPath;
        }

        public void nativeSetAudioMediaFormat(MediaFormat format) {
            audioTrack = muxer.addTrack(format);
        }

        public void nativeSetVideoMediaFormat(MediaFormat format) {
            videoTrack = muxer.addTrack(format);
        }

        public void nativeSetOrientationHint(int degrees) {
            muxer.setOrientationHint(degrees);
        }

        public void nativeStart() {
            muxer.start();
        }

        public void nativeWriteAudioSampleData(ByteBuffer buffer, int offset, int size, int flags, long presentationTimeUs) {
            writeSample(audioTrack, buffer, offset, size, flags, presentationTimeUs);
        }

        public void nativeWriteVideoSampleData(ByteBuffer buffer, int offset, int size, int flags, long presentationTimeUs) {
            writeSample(videoTrack, buffer, offset, size, flags, presentationTimeUs);
        }

        private void writeSample(int track, ByteBuffer buffer, int offset, int size, int flags, long presentationTimeUs) {
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            info.set(offset, size, presentationTimeUs, flags);
            muxer.writeSampleData(track, buffer, info);
        }

        public void nativeStop() {
            muxer.stop();
            muxer.release();
        }
    }
}
