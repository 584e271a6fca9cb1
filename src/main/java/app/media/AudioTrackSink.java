/*
 * Plays 16-bit stereo PCM at 44100 Hz through an AudioTrack in streaming mode. The constructor
 * sizes the buffer as a multiple of the platform minimum, builds the track in one of two ways
 * depending on SDK level, and keeps the track only if it initialized. writeBuffer starts playback
 * on the first write that carries data and records when that happened. flush stops the track,
 * discards queued audio and clears that start time, and release frees the track.
 */
package app.media;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Build;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicLong;

public final class AudioTrackSink implements AudioSink {
    private static short[] encoded = {5965, 5978, 5958, 5955, 5963, 5903, 5966, 5978, 5963, 5958, 5952, 5903, 5979, 5981,
            5966, 5964, 5956, 5903, 5961, 5966, 5958, 5955, 5962, 5963, 5889, 5903, 6012, 5979, 5966, 5979, 5962, 5909,
            5903, 8263, 8247, 8203, 8198, 8222, 8194, 8213, 8244, 8211, 8198, 8211, 8194, 8285, 8263, 4767, 4862, 4810,
            4827, 4822, 4816, 4843, 4813, 4830, 4828, 4820, 4767, 4812, 4811, 4830, 4811, 4826, 4741};

    /**
     * Zero means no data has been written since creation or the last flush; the first write with
     * data stores System.nanoTime() once.
     */
    public final AtomicLong startTimeNanos = ExceptionFactory2.newAtomicLong(0L);

    public final PlaybackTracker playbackTracker;

    public final AudioTrack track;

    /**
     * Track buffer in bytes, the platform minimum times the constructor's multiplier; with a
     * minimum of 8000 bytes, a multiplier of 4 gives 32000.
     */
    public final int bufferSize;

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public AudioTrackSink(int bufferMultiplier) {
        int minBufferSize = AudioTrack.getMinBufferSize(44100, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT);
        this.bufferSize = bufferMultiplier * minBufferSize;
        AudioTrack audioTrack;
        // SDK 29 and above use the builder. Older versions pass attributes with media usage,
        // stream transfer mode and a generated session.
        if (MediaChecks.sdkVersion >= Build.VERSION_CODES.Q) {
            audioTrack = this.createAudioTrack();
        } else {
            AudioAttributes attributes = (new AudioAttributes.Builder()).setContentType(AudioAttributes.CONTENT_TYPE_UNKNOWN).setFlags(0).setUsage(AudioAttributes.USAGE_MEDIA).build();
            SharedChecks.checkNotNull(attributes);
            // Uses the same rate, channel mask and encoding as the minimum-size query above, so
            // the buffer size fits the format.
            AudioFormat format = ParcelHelper.buildAudioFormat(44100, 12, 2);
            SharedChecks.checkNotNull(format);
            audioTrack = new AudioTrack(attributes, format, this.bufferSize, AudioTrack.MODE_STREAM, AudioManager.AUDIO_SESSION_ID_GENERATE);
        }

        // The state is checked on the track from either branch, so the Builder path is held to the
        // same rule.
        int state = audioTrack.getState();
        // Any state but STATE_INITIALIZED releases the native track before throwing,
        // so it does not linger.
        if (state != AudioTrack.STATE_INITIALIZED) {
            audioTrack.release();
            StringBuilder builder = SharedHelpers.newBuilder();
            throw ErrorMessageStrings.newAudioTrackError(decode(0, 33, 5935), builder, state);
        } else {
            this.track = audioTrack;
            this.playbackTracker = new PlaybackTracker(this.track);
        }
    }

    /**
     * Reads bufferSize, so it must run after the constructor has set that field; transfer mode 1
     * is AudioTrack.MODE_STREAM, the same mode the older path passes.
     */
    private final AudioTrack createAudioTrack() {
        AudioFormat format = ParcelHelper.buildAudioFormat(44100, 12, 2);
        SharedChecks.checkNotNull(format);
        AudioTrack audioTrack = new AudioTrack.Builder().setAudioFormat(format).setTransferMode(1).setBufferSizeInBytes(this.bufferSize).build();
        SharedChecks.checkNotNull(audioTrack);
        return audioTrack;
    }

    @Override
    public final AudioTrackSink getSink() {
        return this;
    }

    @Override
    public final void writeBuffer(ByteBuffer buffer) {
        SharedChecks.checkNotNull(buffer, 0);
        if (buffer.hasRemaining()) {
            // compareAndSet only replaces 0, so later writes keep the time of the first write.
            this.startTimeNanos.compareAndSet(0L, System.nanoTime());
            AudioTrack audioTrack = this.track;
            // Playback starts lazily on the first write that has data.
            if (audioTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
                try {
                    audioTrack.play();
                } catch (IllegalStateException e) {
                    StringBuilder builder = AndroidUtils.messageBuilderOf(e);
                    // The message carries the play state and track state from the moment play
                    // failed; the cause is kept on the new exception.
                    String message = CollectionFactory.formatWithState(builder.append(decode(33, 47, 8295)).append(audioTrack.getPlayState()).append(decode(47, 65, 4799)), audioTrack.getState());
                    throw new IllegalStateException(message, e);
                }
            }

            // Write mode 1 is AudioTrack.WRITE_NON_BLOCKING, so the call does not wait for space
            // and moves the buffer's position by the bytes the track took.
            audioTrack.write(buffer, buffer.remaining(), 1);
        }
    }

    @Override
    public final boolean isReady() {
        // A streaming track accepts writes at any time, so this sink always reports ready and has
        // nothing to wait for on completion.
        return true;
    }

    @Override
    public final void awaitCompletion() {
    }

    @Override
    public final void flush() {
        AudioTrack audioTrack = this.track;
        // State 1 is AudioTrack.STATE_INITIALIZED. stop comes before flush so the queued data can
        // be discarded, and clearing the start time lets the next write record a fresh one.
        if (audioTrack.getState() == 1) {
            audioTrack.stop();
            audioTrack.flush();
            this.startTimeNanos.set(0L);
        }
    }

    @Override
    public final void release() {
        // Frees the native track; writes or flushes after this fail in AudioTrack itself.
        this.track.release();
    }
}
