package app.media;

/**
 * One hit limit of a gate: at most max hits (0 or less sets none).
 */
public final class ImageInfo {
    public final int max;

    public ImageInfo(int max) {
        this.max = max;
    }
}
