package app.media;

/**
 * The export modes beyond the four size presets (0 360p, 1 480p, 2 720p, 3 1080p) that also fit or crop the
 * source to the output: their encode settings are aligned to what the encoder takes. Both are sized as 720p.
 */
public final class ResizeModes {
    private ResizeModes() {
    }

    public static final Integer MODE_FIT = 4;
    public static final Integer MODE_CROP = 5;
}
