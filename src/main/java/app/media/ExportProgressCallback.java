package app.media;

import java.io.File;

/** Told of an export's progress for one media type: its start, progress, files, items, errors and end. */
public interface ExportProgressCallback {
    void onStart(MediaTrackInfo trackInfo);

    void onProgress(MediaType3 type, float progress);

    void onFileReady(MediaType3 type, File file, int index, long size);

    void onItem(CacheEntry entry, MediaType3 type, int index);

    void onError(CodecException error, MediaTrackInfo trackInfo);

    void onSuccess();

    void onFinished();
}
