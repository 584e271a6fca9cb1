package app.media;

import android.media.MediaFormat;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.Map;

/**
 * A source of a media file's encoded samples for one track at a time, within a clip window: the
 * sample reader that an export decodes from.
 */
public interface AudioCodecInfo {
    /** Moves to the next sample; false once no sample is left in the clip window. */
    boolean advance();

    long getDurationUs();

    /** The metadata of each source read so far, by its index. */
    Map getMetadata();

    MediaData getMediaInfo();

    int getSampleFlags();

    MediaFormat getTrackFormat();

    long getSampleTime();

    boolean hasTrack(TrackType type);

    /** Reads the current sample into the buffer; -1 when there is none to read. */
    int readSampleData(ByteBuffer buffer);

    void seekTo(long timeUs);

    void selectTrack(TrackType type, int index);

    /** Takes its file, URL and clip window from the composition's first audio track. */
    void setSource(CacheConfig composition);

    void setFile(File file);

    void setClipRange(MediaListener range);

    void setClipRangeAndSeek(MediaListener range);

    void release();
}
