/*
 * Turns the start of an export into a failure: onStart raises a CodecException for the track and
 * routes it through onError. onError stops the shared Pipeline, then passes the track and error to
 * the listener in the pipeline's settings, if one is set. The item, finish, complete, file and
 * progress callbacks have empty bodies, so only start and error events have any effect.
 */
package app.media;

import java.io.File;
import java.util.List;

public final class ErrorForwardingListener implements ExportProgressListener {
    // Strings are stored XOR-encoded and decoded on use.
    private static short[] DATA = {6247, 6245, 6250, 6247, 6241, 6248, 6248, 6241, 6240};
    public final Pipeline pipeline;

    /**
     * Each output character is DATA[start + i] XORed with key, for i from 0 up to end - start; end
     * is exclusive and must not pass DATA.length.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (DATA[start + index] ^ key);
        }
        return new String(chars);
    }

    public ErrorForwardingListener(Pipeline pipeline) {
        this.pipeline = pipeline;
    }

    @Override
    public void onItem(CacheEntry cacheEntry) {
    }

    @Override
    public void onStart(MediaTrackInfo cfg) {
        NullChecks.checkParameter(cfg, 0);
        // decode(0, 9, ...) spans all nine DATA entries and runs again on each call.
        String message = decode(0, 9, 6148);
        onError(cfg, new CodecException(message));
    }

    @Override
    public void onError(MediaTrackInfo mediaTrackInfo, Throwable th) {
        NullChecks.checkParameter(mediaTrackInfo, 1);
        Pipeline pipeline = this.pipeline;
        // The pipeline is stopped before forwarding, so the outer listener already sees it
        // stopped.
        pipeline.stop();
        ExportProgressListener exportProgressListener = pipeline.settings.listener;
        // With no listener set, the error goes no further once the pipeline is stopped.
        if (exportProgressListener != null) {
            exportProgressListener.onError(mediaTrackInfo, th);
        }
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onComplete(List list) {
    }

    @Override
    public void onFileReady(File file, long size) {
    }

    @Override
    public void onProgress(double progress) {
    }
}
