package app.media;

import android.graphics.RectF;

/**
 * The format that a video track is encoded to: its width and height in pixels, and how a source frame is placed
 * on the output: the source's size and rotation, the crop (in unit coordinates), the output's size and rotation,
 * mirroring and letterboxing.
 */
public class TrackFormat {
    public int width;
    public int height;
    public int sourceWidth;
    public int sourceHeight;
    public int sourceRotation;
    public RectF cropRect = new RectF(0.0f, 0.0f, 1.0f, 1.0f);
    public int outputWidth;
    public int outputHeight;
    public int rotation;
    public Integer mirrorMode;
    public boolean letterbox;
}
