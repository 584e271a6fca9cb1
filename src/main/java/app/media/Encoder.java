package app.media;

import android.content.Context;
import android.media.MediaFormat;

import com.facebook.videolite.transcoder.base.composition.MediaEffect;

/**
 * A video export's encoding stage: configured for a track, it takes the frames rendered into it and hands out the
 * encoded buffers, which the caller gives back once written.
 */
public interface Encoder {
    void applyEffect(MediaEffect effect, String effectName, int start, int end);

    void configure(Context context, MediaData mediaData, TrackFormat trackFormat, CodecCallback codecCallback);

    String getCodecName();

    void renderFrame(long timestampUs);

    void selectTrack(int track);

    void setEffect(MediaEffect effect, String effectName, int index);

    void setQuality(int quality);

    void flush();

    /** The next encoded buffer, or null when none is ready in time. */
    EncodedBuffer dequeueOutput();

    void setPresentationTime(long presentationTimeUs);

    MediaFormat getOutputFormat();

    int getRotation();

    /** Gives back a buffer that dequeueOutput handed out. */
    void queueBuffer(EncodedBuffer encodedBuffer);

    void signalEndOfStream();

    void finish();
}
