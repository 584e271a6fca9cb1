package app.media;

import java.io.File;

/** Told of an export's progress for one media type: its start, progress, files, items, errors and end. */
public interface ExportProgressCallback {
    void onStart(MediaTrackInfo trackInfo);

    void onProgress(ExportItemType type, float progress);

    void onFileReady(ExportItemType type, File file, int index, long size);

    void onItem(CacheEntry entry, ExportItemType type, int index);

    void onError(CodecException error, MediaTrackInfo trackInfo);

    void onSuccess();

    void onFinished();
}
