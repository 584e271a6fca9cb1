package app.media;

import android.media.MediaExtractor;

/** Holds one media extractor for a transcode. */
public final class ExtractorHolder {
    public final MediaExtractor extractor = new MediaExtractor();

    /** The size in bytes of the extractor's current sample, or -1 when there is none. */
    public long getLongInfo() {
        return extractor.getSampleSize();
    }
}
