package app.media;

import android.media.MediaFormat;

import java.io.File;
import java.util.Map;

/** One finished chunk of an export: its file and where it sits in the media. */
public final class CacheEntry {
    public final MediaFormat format;
    public final MediaTrackInfo trackInfo;
    public final TrackFormat trackFormat;
    public final TrackType trackType;
    public final File file;
    public final Map metadata;
    public final int width;
    public final int height;
    public final long startTime;
    public final long length;
    public final long duration;
    public final long durationUs;
    public final boolean isFinal;

    public CacheEntry(MediaFormat format, MediaTrackInfo trackInfo, TrackFormat trackFormat, TrackType trackType, File file,
            Map metadata, int width, int height, long startTime, long length, long duration, long durationUs, boolean isFinal) {
        this.format = format;
        this.trackInfo = trackInfo;
        this.trackFormat = trackFormat;
        this.trackType = trackType;
        this.file = file;
        this.metadata = metadata;
        this.width = width;
        this.height = height;
        this.startTime = startTime;
        this.length = length;
        this.duration = duration;
        this.durationUs = durationUs;
        this.isFinal = isFinal;
    }
}
