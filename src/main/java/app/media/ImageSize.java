package app.media;

import android.graphics.ColorSpace;

/** The size of an encoded image and its colour space (null when the decoder gave none). */
public final class ImageSize {
    public final ColorSpace colorSpace;
    public final int width;
    public final int height;

    public ImageSize(ColorSpace colorSpace, int width, int height) {
        this.colorSpace = colorSpace;
        this.width = width;
        this.height = height;
    }
}
