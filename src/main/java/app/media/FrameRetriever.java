package app.media;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.File;

/**
 * Takes single frames out of a video file, for the one that names itself as owner.
 */
public final class FrameRetriever implements AutoCloseable {
    public final String owner;
    private final MediaMetadataRetriever retriever = new MediaMetadataRetriever();

    public FrameRetriever(String owner) {
        this.owner = owner;
    }

    public void setSource(File file) {
        retriever.setDataSource(file.getPath());
    }

    /** The frame at the time (in microseconds) that the option picks (a MediaMetadataRetriever option), or null. */
    public Bitmap getFrameAtTime(long timeUs, int option) {
        return retriever.getFrameAtTime(timeUs, option);
    }

    @Override
    public void close() throws Exception {
        retriever.release();
    }
}
