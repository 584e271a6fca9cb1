package app.media;

import kotlin.jvm.functions.Function0;

/**
 * The largest file, in bytes, that an animated sticker may be.
 */
public final class MaxFileSizeProvider implements Function0 {
    public static final int MAX_ANIMATED_STICKER_BYTES = 500000;

    public final WebpThumbnailer thumbnailer;

    public MaxFileSizeProvider(WebpThumbnailer thumbnailer) {
        this.thumbnailer = thumbnailer;
    }

    @Override
    public Object invoke() {
        return MAX_ANIMATED_STICKER_BYTES;
    }
}
