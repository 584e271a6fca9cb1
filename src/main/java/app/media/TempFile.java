package app.media;

import java.io.File;

/** The file that one segment of an export is written to. */
public final class TempFile extends File {
    public final boolean splitOnKeyframe;

    public TempFile(String path, boolean splitOnKeyframe) {
        super(path);
        this.splitOnKeyframe = splitOnKeyframe;
    }

    /** Drops a segment whose muxer failed, so that no half-written file is left behind. */
    public void discard() {
        delete();
    }
}
