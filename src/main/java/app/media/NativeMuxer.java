/*
 * Adapts a native MP4 muxer wrapper to the Muxer interface, writing through an OutputSink. open
 * creates and initializes the native muxer, and until then every format, write, start and stop
 * call does nothing. Sample writes pass the buffer with its offset, size, flags and timestamp, and
 * failures surface as MuxerWriteException.
 */
package app.media;

import android.media.MediaCodec;
import android.media.MediaFormat;

import com.facebook.wamediajni.WamediaStreamsMP4Muxer;

import java.nio.ByteBuffer;
import java.util.Map;

public final class NativeMuxer implements Muxer {
    private static short[] $ = {7792, 7750, 7754, 7746, 7747, 7758, 7750};
    public WamediaStreamsMP4Muxer nativeMuxer;
    public boolean started;
    public final OutputSink sink;
    public final int timeBaseScale;
    public final int maxBFrames = 20;
    public final boolean enableFragmentedMp4;
    public final String fragmentDuration;
    public final Map extraMediaMetadataParams;

    private static String $(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) ($[start + index] ^ key);
        }
        return new String(chars);
    }

    public NativeMuxer(OutputSink sink, String fragmentDuration, Map metadata, int timeBaseScale,
                       boolean enableFragmentedMp4) {
        SharedChecks.checkNotNullParameter(sink, 1);
        this.sink = sink;
        this.timeBaseScale = timeBaseScale;
        this.enableFragmentedMp4 = enableFragmentedMp4;
        this.fragmentDuration = fragmentDuration;
        this.extraMediaMetadataParams = metadata;
    }

    @Override
    public void open(String outputPath) {
        SharedChecks.checkNotNullParameter(outputPath, 0);
        OutputSink sink = this.sink;
        // Each open creates and initializes a new native muxer bound to this sink and path.
        WamediaStreamsMP4Muxer muxer = new WamediaStreamsMP4Muxer(sink, outputPath);
        muxer.initialize();
        this.nativeMuxer = muxer;
    }

    @Override
    public String getFormatName() {
        return $(0, 7, 7719);
    }

    @Override
    public boolean isStarted() {
        return this.started;
    }

    @Override
    public void setAudioFormat(MediaFormat format) {
        // Format and orientation are forwarded only after open; calls made earlier are dropped
        // without error.
        WamediaStreamsMP4Muxer mp4Muxer = this.nativeMuxer;
        if (mp4Muxer != null) {
            mp4Muxer.mNativeWrapper.nativeSetAudioMediaFormat(format);
        }
    }

    @Override
    public void setOrientationHint(int degrees) {
        WamediaStreamsMP4Muxer mp4Muxer = this.nativeMuxer;
        if (mp4Muxer != null) {
            mp4Muxer.mNativeWrapper.nativeSetOrientationHint(degrees);
        }
    }

    @Override
    public void setVideoFormat(MediaFormat format) {
        WamediaStreamsMP4Muxer mp4Muxer = this.nativeMuxer;
        if (mp4Muxer != null) {
            mp4Muxer.mNativeWrapper.nativeSetVideoMediaFormat(format);
        }
    }

    @Override
    public void writeAudioSample(FrameBuffer frame) {
        try {
            WamediaStreamsMP4Muxer mp4Muxer = this.nativeMuxer;
            if (mp4Muxer != null) {
                try {
                    ByteBuffer buffer = frame.getBuffer();
                    // A frame with no buffer is skipped rather than reported.
                    if (buffer != null) {
                        MediaCodec.BufferInfo bufferInfo = frame.getBufferInfo();
                        int offset = bufferInfo.offset;
                        int size = bufferInfo.size;
                        int flags = bufferInfo.flags;
                        long presentationTimeUs = bufferInfo.presentationTimeUs;
                        mp4Muxer.mNativeWrapper.nativeWriteAudioSampleData(buffer, offset, size, flags, presentationTimeUs);
                    }
                } catch (Throwable e) {
                    // Any failure from the native write is wrapped in MuxerWriteException.
                    throw new MuxerWriteException(e);
                }
            }
        } catch (Throwable e) {
            // The outer catch rethrows whatever reaches it, including the MuxerWriteException
            // above, unchecked and without further wrapping.
            throw sneakyThrow(e);
        }
    }

    @Override
    public void writeVideoSample(FrameBuffer frame) {
        try {
            SharedChecks.checkNotNullParameter(frame, 0);
            WamediaStreamsMP4Muxer mp4Muxer = this.nativeMuxer;
            if (mp4Muxer != null) {
                try {
                    ByteBuffer buffer = frame.getBuffer();
                    if (buffer != null) {
                        MediaCodec.BufferInfo bufferInfo = frame.getBufferInfo();
                        int offset = bufferInfo.offset;
                        int size = bufferInfo.size;
                        int flags = bufferInfo.flags;
                        long presentationTimeUs = bufferInfo.presentationTimeUs;
                        mp4Muxer.mNativeWrapper.nativeWriteVideoSampleData(buffer, offset, size, flags, presentationTimeUs);
                    }
                } catch (Throwable e) {
                    throw new MuxerWriteException(e);
                }
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void start() {
        WamediaStreamsMP4Muxer mp4Muxer = this.nativeMuxer;
        if (mp4Muxer != null) {
            mp4Muxer.mNativeWrapper.nativeStart();
            // started is set only when a native muxer exists, so calling start before open leaves
            // isStarted false.
            mp4Muxer.A00 = true;
            this.started = true;
        }
    }

    @Override
    public void stop() {
        WamediaStreamsMP4Muxer mp4Muxer = this.nativeMuxer;
        if (mp4Muxer != null) {
            // nativeStop runs only while the wrapper's A00 flag is set, and the flag is then
            // cleared, so a repeated stop skips the native call.
            if (mp4Muxer.A00) {
                mp4Muxer.mNativeWrapper.nativeStop();
                mp4Muxer.A00 = false;
            }
            this.started = false;
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
