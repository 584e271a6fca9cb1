package app.media;

import android.media.MediaMetadataRetriever;

import com.whatsapp.media.WamediaManager;

import java.io.File;

/**
 * A video file's size, length and turn, as its container tells them.
 */
public final class VideoMetadata {
    public final WamediaManager manager;
    public final int width;
    public final int height;
    public final long durationMs;
    public final int rotation;

    public VideoMetadata(WamediaManager manager, File file) throws VideoMetadataException {
        this.manager = manager;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getPath());
            this.width = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            this.height = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            this.durationMs = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            this.rotation = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
        } catch (RuntimeException e) {
            throw new VideoMetadataException("Cannot read the video " + file, e);
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private static int parse(String value) {
        return value == null ? 0 : Integer.parseInt(value.trim());
    }

    /** Whether the video is shown turned a quarter, so that its width and height swap. */
    public boolean isRotated() {
        return rotation == 90 || rotation == 270;
    }
}
