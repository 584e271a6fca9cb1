package app.media;

import android.media.MediaExtractor;

/** The extractor that a media file is read through, for as long as it is open. */
public final class MediaSourceHandle {
    public final MediaExtractor mediaExtractor;

    public MediaSourceHandle(MediaExtractor extractor) {
        this.mediaExtractor = extractor;
    }
}
