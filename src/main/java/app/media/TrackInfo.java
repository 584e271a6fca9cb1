package app.media;

import android.media.MediaFormat;

/** A track of a media file: its format, its mime type and its index in the extractor. */
public final class TrackInfo {
    public final MediaFormat format;
    public final String mimeType;
    public final int trackIndex;

    public TrackInfo(MediaFormat format, String mimeType, int index) {
        this.format = format;
        this.mimeType = mimeType;
        this.trackIndex = index;
    }
}
