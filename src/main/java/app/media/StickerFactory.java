package app.media;

import java.io.File;

/**
 * Makes stickers from their files; its storage is where they are kept, set before any is made.
 */
public final class StickerFactory {
    public StickerStorage storage;

    public StickerFactory(StickerStorage storage) {
        this.storage = storage;
    }

    public static Sticker create(File file, String hash, String emojis, int width, int height) {
        return new Sticker(file, hash, emojis, width, height);
    }
}
