package app.media;

import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * What is known of one media file or stream: its strings, its per-track representations, its
 * sizes and times. Fields that are not known hold null or -1.
 */
public final class MediaData {
    /** The key/value pair that names the layout (an EffectDescriptor). */
    public final Parcelable layout;
    public final String container;
    public final String mimeType;
    public final String codec;
    public final String location;
    public final String date;
    public final String title;
    public final String encoder;
    public final String composer;
    public final String label;
    public final Map representations;
    public final int width;
    public final int height;
    /** Clockwise rotation in degrees. */
    public final int rotation;
    public final int colorTransfer;
    public final int colorStandard;
    public final int frameRate;
    public final long durationMs;
    public final long bitrate;
    public final long sizeBytes;
    public final boolean hasAudio;
    /** The duration again, as an export's chunk reads it. */
    public final long duration;
    /** Where the media starts, for a part of a longer one. */
    public long startTime;
    /** Tags naming where the media came from, as its metadata gives them; null when it has none. */
    public String primaryTag;
    public String secondaryTag;
    public String tertiaryTag;
    /** Media held inside this one, by group and key, each a list of MediaData; null when there is none. */
    public HashMap nestedMedia;

    public MediaData(Parcelable layout, String container, String mimeType, String codec, String location, String date,
            String title, String encoder, String composer, String label, Map representations, int width, int height,
            int rotation, int colorTransfer, int colorStandard, int frameRate, long durationMs, long bitrate,
            long sizeBytes, boolean hasAudio) {
        this.layout = layout;
        this.container = container;
        this.mimeType = mimeType;
        this.codec = codec;
        this.location = location;
        this.date = date;
        this.title = title;
        this.encoder = encoder;
        this.composer = composer;
        this.label = label;
        this.representations = representations;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.colorTransfer = colorTransfer;
        this.colorStandard = colorStandard;
        this.frameRate = frameRate;
        this.durationMs = durationMs;
        this.bitrate = bitrate;
        this.sizeBytes = sizeBytes;
        this.hasAudio = hasAudio;
        this.duration = durationMs;
    }
}
