// Stand-in for Fresco's animated GIF frame: one frame's pixels, place, duration and disposal.
package com.facebook.animated.gif;

import android.graphics.Bitmap;

/**
 * One frame of a GIF: the rectangle it covers on the image, how long it shows, and what becomes of
 * it before the next frame (disposal mode 2 clears its rectangle, 3 brings back what was under it).
 */
public class GifFrame {
    private final int xOffset;
    private final int yOffset;
    private final int width;
    private final int height;
    private final int durationMs;
    private final int disposalMode;
    private final int[] pixels;

    GifFrame(int xOffset, int yOffset, int width, int height, int durationMs, int disposalMode, int[] pixels) {
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        this.width = width;
        this.height = height;
        this.durationMs = durationMs;
        this.disposalMode = disposalMode;
        this.pixels = pixels;
    }

    /** Draws the frame's pixels into the top left width x height of the bitmap; transparent ones are 0. */
    public void renderFrame(int width, int height, Bitmap bitmap) {
        bitmap.setPixels(pixels, 0, this.width, 0, 0, Math.min(width, this.width), Math.min(height, this.height));
    }

    public int getXOffset() {
        return xOffset;
    }

    public int getYOffset() {
        return yOffset;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getDurationMs() {
        return durationMs;
    }

    public int getDisposalMode() {
        return disposalMode;
    }

    /** Lets go of the frame; its pixels are plain Java memory here, which the image keeps for the next call. */
    public void dispose() {
    }
}
