/*
 * Wraps a background encoder as an audio sink that turns raw PCM into AAC. The constructor builds
 * the BackgroundEncoder and gives it an empty EncoderHolder. If no profile is configured, it picks
 * one. It then builds a 44100 Hz two-channel AAC MediaFormat, creates and starts the codec, stores
 * it in the holder, and records the codec's name in the stats. writeBuffer copies each caller
 * buffer into a codec input buffer and queues it, stamped with a time derived from the frames
 * written so far. End of stream, waiting, flushing and releasing are all handed to the background
 * encoder.
 */
package app.media;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaFormat;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public final class AacEncoder implements AudioSink {
    /**
     * Character table for decode; each string the class uses is a slice of it, XORed with a
     * per-call key.
     */
    private static short[] encoded = {5212, 5192, 5209, 5204, 5202, 5240, 5203, 5214, 5202, 5209, 5208, 5199, 2768, 2783,
            5223, 5223, 5221, 5163, 5238, 5236, 5225, 5216, 5231, 5226, 5219, 8950, 8954, 8931, 8886, 8946, 8949, 8939,
            8942, 8943, 8886, 8936, 8946, 8929, 8958, 8780, 8775, 8794, 8796, 8783, 8794, 8779, 280, 266, 262, 283, 263,
            270, 326, 281, 266, 287, 270, 9756, 9751, 9758, 9745, 9745, 9754, 9747, 9810, 9756, 9744, 9738, 9745, 9739,
            4552, 4547, 4558, 4546, 4553, 4552, 4575, 4590, 4546, 4553, 4552, 4558, 4361, 4357, 4365, 4362, 5711, 5711,
            5710, 8282, 8279, 6825, 6792, 6803, 6855, 6790, 6807, 6807, 6795, 6798, 6788, 6790, 6789, 6795, 6786, 6855,
            6785, 6792, 6805, 6855, 6803, 6799, 6798, 6804, 6855, 6788, 6792, 6793, 6804, 6802, 6794, 6786, 6805, 5212,
            5207, 5210, 5206, 5213, 5212, 5195, 5242, 5206, 5213, 5212, 5210, 9627, 9615, 9630, 9619, 9621, 9663, 9620,
            9625, 9621, 9630, 9631, 9608};

    public BackgroundEncoder encoder;

    public final int sampleRate;

    /**
     * Bytes per frame; writeBuffer divides each copied byte count by it, so 4096 bytes with a
     * frameSize of 4 count as 1024 frames.
     */
    public int frameSize;

    /**
     * Running frame count behind each input timestamp; the constructor sets it to 0, so the first
     * queued buffer gets time 0.
     */
    public long framesWritten;

    /**
     * Builds a string from slots start (inclusive) to end (exclusive) of the table, each XORed
     * with key; end must not be below start and must stay within the table, or array creation or
     * indexing throws.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public AacEncoder(Context context, DataSourceInfo mediaLoader, EncodingStats stats, EncoderCallback callback,
            EncoderOutput output, EncoderSettings settings, EncoderMonitor monitor, String name,
            ExecutorService executor) {
        SharedChecks.checkNotNull(stats, 2);
        NullChecks.checkPair(output, 6, name);
        BackgroundEncoder backgroundEncoder = new BackgroundEncoder(context, mediaLoader, stats, output, settings,
                monitor, name, executor);
        this.encoder = backgroundEncoder;
        // The holder must exist before configuration, because the codec created below is stored in
        // it.
        backgroundEncoder.encoder = new EncoderHolder(0);
        AudioEncoderConfig audioConfig = backgroundEncoder.config.audioConfig;
        String holderMessage = decode(0, 12, 5181);
        // Stays true when a profile is already set; it turns false only while a default is being
        // searched for.
        boolean configured = true;

        // Picks the first usable profile when none is configured.
        if (audioConfig.profile == null) {
            configured = false;
            List profiles = ProfileType.ALL;
            ProfileType[] types = (ProfileType[]) profiles.toArray(new ProfileType[0]);
            // NONE is skipped and the loop stops at the first other type; its name is matched
            // case-insensitively against four strings, and a type that matches none leaves the
            // profile null while still counting as configured.
            for (ProfileType type : types) {
                if (type == ProfileType.NONE) {
                    continue;
                }

                String typeName = type.toString();
                AudioProfile profile;
                if (decode(12, 14, 2748).equalsIgnoreCase(typeName)) {
                    profile = new AudioProfile(2);
                } else if (decode(82, 86, 4452).equalsIgnoreCase(typeName)) {
                    profile = new AudioProfile(1);
                } else if (decode(86, 89, 5692).equalsIgnoreCase(typeName)) {
                    profile = new AudioProfile(3);
                } else if (decode(89, 91, 8242).equalsIgnoreCase(typeName)) {
                    profile = new AudioProfile(5);
                } else {
                    profile = null;
                }

                audioConfig.profile = profile;
                configured = true;
                break;
            }
        }

        // When the profile was null and ProfileType.ALL holds no type but NONE, no codec is
        // created and the codec check further down fails.
        if (configured) {
            EncoderHolder holder = backgroundEncoder.encoder;
            if (holder == null) {
                SharedChecks.fail(holderMessage);
                throw null;
            }

            AudioMimeType mimeType = AudioMimeType.AAC;
            int bitRate = audioConfig.bitRate;
            AudioProfile profile = audioConfig.profile;
            // A null profile, from an unmatched type name, falls back to profile value 2.
            int profileValue = profile != null ? profile.value : 2;
            // The 44100 Hz, two-channel format matches the sampleRate field set at the end of the
            // constructor, which writeBuffer uses for timestamps.
            MediaFormat format = MediaFormat.createAudioFormat(mimeType.value, 44100, 2);
            SharedChecks.checkNotNull(format);
            format.setInteger(decode(14, 25, 5126), profileValue);
            format.setInteger(decode(25, 39, 8859), 64000);
            format.setInteger(decode(39, 46, 8750), bitRate);
            format.setInteger(decode(46, 57, 363), 44100);
            format.setInteger(decode(57, 70, 9855), 2);
            // Buffer input means PCM arrives through dequeued input buffers, which is the path
            // writeBuffer uses; the codec must be started before the first write.
            CodecWrapper codec = MediaCodecFactory.createEncoder(format, CodecType.BUFFER_INPUT, null, mimeType.value, null);
            holder.codec = codec;
            codec.start();
        }

        EncodingStats encoderStats = backgroundEncoder.stats;
        EncoderHolder holder = backgroundEncoder.encoder;
        if (holder == null) {
            SharedChecks.fail(holderMessage);
            throw null;
        }

        // Re-reads the holder and codec after configuration, so a codec that was never created
        // stops construction here.
        CodecWrapper codec = holder.codec;
        if (codec == null) {
            SharedChecks.fail(decode(70, 82, 4525));
            throw null;
        }

        MediaCodec mediaCodec = codec.mediaCodec;
        String codecName = null;
        // MediaCodec.getName throws IllegalStateException once the codec is released, so codecName
        // may be null in the stats.
        try {
            codecName = mediaCodec.getName();
        } catch (IllegalStateException e) {
            // The name stays unknown when the codec is not usable.
        }
        encoderStats.codecName = codecName;
        this.encoder.attach(callback, 5);
        // sampleRate is assigned only after the codec is running; writeBuffer divides by it, so it
        // must be set before any write.
        this.frameSize = 4;
        this.sampleRate = 44100;
        this.framesWritten = 0L;
    }

    @Override
    public final AudioTrackSink getSink() {
        // Always throws; this sink has no AudioTrack behind it.
        throw SharedHelpers.newRuntimeException(decode(91, 123, 6887));
    }

    @Override
    public final void writeBuffer(ByteBuffer buffer) {
        // writeBuffer needs a non-null buffer; the codec must be present in the holder, or
        // SharedChecks.fail is called.
        SharedChecks.checkNotNull(buffer, 0);
        BackgroundEncoder backgroundEncoder = this.encoder;
        EncoderHolder holder = backgroundEncoder.encoder;
        String message;
        if (holder != null) {
            CodecWrapper codec = holder.codec;
            if (codec != null) {
                // Waits up to 5000 for a free input buffer. When none comes, it returns without
                // reading, so the caller's buffer keeps its position and remaining bytes.
                EncodedBuffer encodedBuffer = codec.dequeueInput(5000L);
                if (encodedBuffer == null) {
                    return;
                }

                ByteBuffer inputBuffer = encodedBuffer.buffer();
                if (inputBuffer == null) {
                    throw Booleans.newNullBufferException();
                }

                // Taken before the put, because put advances the caller's buffer to its limit; if
                // the input buffer has less room than this, put throws BufferOverflowException.
                int copied = buffer.remaining();
                inputBuffer.put(buffer);
                // The timestamp comes from frames already written: framesWritten times 1e9 divided
                // by sampleRate gives nanoseconds, converted to microseconds. 44100 frames give
                // 1000000 microseconds. The size is the number of bytes remaining in the caller's
                // buffer before the put, which equals the bytes copied.
                encodedBuffer.queueBuffer(copied, TimeUnit.NANOSECONDS.toMicros(this.framesWritten * TimeUnit.SECONDS.toNanos(1L) / this.sampleRate), 1);
                // The holder and codec are read again after queueBuffer, and the input is queued
                // only if a codec is still present.
                EncoderHolder currentHolder = backgroundEncoder.encoder;
                if (currentHolder == null) {
                    message = decode(135, 147, 9722);
                } else {
                    CodecWrapper currentCodec = currentHolder.codec;
                    if (currentCodec != null) {
                        currentCodec.queueInput(encodedBuffer);
                        // Integer division drops a partial frame: 4098 copied bytes with frameSize
                        // 4 add 1024 frames, so the next timestamp starts after 1024 frames.
                        this.framesWritten += (long) (copied / this.frameSize);
                        return;
                    }

                    message = decode(123, 135, 5177);
                }
            } else {
                message = decode(123, 135, 5177);
            }
        } else {
            message = decode(135, 147, 9722);
        }

        // Reached only when the holder or codec is missing at either check; message names which
        // one.
        SharedChecks.fail(message);
        throw null;
    }

    @Override
    public final boolean isReady() {
        // Readiness comes from the background encoder's end-of-stream signal, so calling this also
        // signals end of stream to it.
        return this.encoder.signalEndOfStream();
    }

    @Override
    public final void awaitCompletion() throws InterruptedException, ExecutionException {
        // Blocks until the background encoder's work finishes; its failure surfaces as
        // ExecutionException.
        this.encoder.awaitCompletion();
    }

    @Override
    public final void flush() {
        this.encoder.flush();
    }

    @Override
    public final void release() {
        // Releases everything through the background encoder; the sink should not be written to
        // afterwards.
        this.encoder.release();
    }
}
