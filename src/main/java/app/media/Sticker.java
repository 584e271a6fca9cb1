package app.media;

import java.io.File;

/**
 * A sticker: its WebP file, the file's hash, the emojis it goes with (null when none), and its size.
 */
public final class Sticker {
    public final File file;
    public final String hash;
    public final String emojis;
    public final int width;
    public final int height;

    public Sticker(File file, String hash, String emojis, int width, int height) {
        this.file = file;
        this.hash = hash;
        this.emojis = emojis;
        this.width = width;
        this.height = height;
    }
}
