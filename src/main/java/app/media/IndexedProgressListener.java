/*
 * Adapts export events for one ExportItemType to an ExportProgressCallback, adding a per-type
 * running index kept in a Counters object. Ordinals 0, 1 and 2 map to PRIMARY, SECONDARY and
 * TERTIARY. onItem reports each item with the current index for its type and then increments it.
 * onFileReady reports the index as it stands, and onFinished resets it only when the counters'
 * codecCallback is a CodecOptions. Each listener touches only its own type's field, so several
 * listeners can share one Counters.
 */
package app.media;

import java.io.File;
import java.util.List;

public final class IndexedProgressListener implements ExportProgressListener {
    public final ExportProgressCallback callback;
    public final Counters counters;
    public final ExportItemType mediaType;

    public IndexedProgressListener(ExportItemType mediaType, ExportProgressCallback exportProgressCallback, Counters counters) {
        this.counters = counters;
        this.mediaType = mediaType;
        this.callback = exportProgressCallback;
    }

    @Override
    public void onStart(MediaTrackInfo cfg) {
        NullChecks.checkParameter(cfg, 0);
        this.callback.onStart(cfg);
    }

    @Override
    public void onComplete(List list) {
        this.callback.onSuccess();
    }

    @Override
    public void onError(MediaTrackInfo mediaTrackInfo, Throwable th) {
        // Any throwable that is not a CodecException fails here with ClassCastException before the
        // null checks run.
        CodecException codecException = (CodecException) th;
        NullChecks.checkParameters(codecException, mediaTrackInfo);
        this.callback.onError(codecException, mediaTrackInfo);
    }

    @Override
    public void onProgress(double progress) {
        // Progress is narrowed from double to float.
        this.callback.onProgress(this.mediaType, (float) progress);
    }

    @Override
    public void onFileReady(File file, long size) {
        ExportItemType mediaType = this.mediaType;
        int ordinal = mediaType.ordinal();
        // After two onItem calls for SECONDARY, the index reported here is 2, one past the last
        // item index. Ordinals other than 0, 1 or 2 report nothing.
        if (ordinal == 1) {
            this.callback.onFileReady(ExportItemType.SECONDARY, file, this.counters.secondaryIndex, size);
        } else if (ordinal != 0) {
            if (ordinal == 2) {
                this.callback.onFileReady(ExportItemType.TERTIARY, file, this.counters.tertiaryIndex, size);
            }
        } else {
            this.callback.onFileReady(ExportItemType.PRIMARY, file, this.counters.primaryIndex, size);
        }
    }

    @Override
    public void onItem(CacheEntry cacheEntry) {
        ExportItemType mediaType = this.mediaType;
        int ordinal = mediaType.ordinal();
        if (ordinal == 1) {
            // The item gets the index before the increment, so the next item of the same type gets
            // that value plus one.
            this.callback.onItem(cacheEntry, mediaType, this.counters.secondaryIndex);
            this.counters.secondaryIndex++;
        } else if (ordinal != 0) {
            if (ordinal == 2) {
                this.callback.onItem(cacheEntry, mediaType, this.counters.tertiaryIndex);
                this.counters.tertiaryIndex++;
            }
        } else {
            this.callback.onItem(cacheEntry, mediaType, this.counters.primaryIndex);
            this.counters.primaryIndex++;
        }
    }

    @Override
    public void onFinished() {
        Counters counters = this.counters;
        CodecCallback codecCallback = counters.codecCallback;
        // For any other codec callback the indices keep counting across finishes.
        if (codecCallback instanceof CodecOptions) {
            int ordinal = this.mediaType.ordinal();
            if (ordinal == 1) {
                this.counters.secondaryIndex = 0;
            } else if (ordinal == 0) {
                counters.primaryIndex = 0;
            } else if (ordinal == 2) {
                counters.tertiaryIndex = 0;
            }
        }
        // onFinished is forwarded in every case, after any reset.
        this.callback.onFinished();
    }
}
