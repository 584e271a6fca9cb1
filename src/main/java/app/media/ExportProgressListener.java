package app.media;

import java.io.File;
import java.util.List;

/** The listener of an export that is told of each file it starts writing and each chunk it finishes, and of the export's start, progress, errors and end. */
public interface ExportProgressListener {
    void onFileReady(File file, long size);

    void onItem(CacheEntry cacheEntry);

    default void onStart(MediaTrackInfo trackInfo) {
    }

    default void onProgress(double progress) {
    }

    default void onError(MediaTrackInfo trackInfo, Throwable error) {
    }

    default void onComplete(List items) {
    }

    default void onFinished() {
    }
}
