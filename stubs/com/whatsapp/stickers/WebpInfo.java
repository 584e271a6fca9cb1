// Stand-in for the messenger's sticker library: what a WebP file's headers tell.
package com.whatsapp.stickers;

/**
 * A WebP file's size, its number of frames and the shortest frame's duration (0 for a still image).
 */
public class WebpInfo {
    public final int width;
    public final int height;
    public final int numFrames;
    public final int minFrameDurationMS;

    public WebpInfo(int width, int height, int numFrames, int minFrameDurationMS) {
        this.width = width;
        this.height = height;
        this.numFrames = numFrames;
        this.minFrameDurationMS = minFrameDurationMS;
    }
}
