package app.media;

import java.io.File;

/**
 * The folder that the stickers are kept in.
 */
public final class StickerStorage {
    public final File folder;

    public StickerStorage(File folder) {
        this.folder = folder;
    }
}
