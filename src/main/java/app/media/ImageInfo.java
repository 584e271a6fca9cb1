package app.media;

/**
 * One hit limit of a gate: at most max hits (0 or less sets none). Also the description of a
 * captured still that the camera hands on: its name, path, size, quality and facing flag.
 */
public final class ImageInfo {
    public final int max;
    public final String name;
    public final String path;
    public final int width;
    public final int height;
    public final int quality;
    public final int flag;

    public ImageInfo(int max) {
        this.max = max;
        this.name = null;
        this.path = null;
        this.width = 0;
        this.height = 0;
        this.quality = 0;
        this.flag = 0;
    }

    public ImageInfo(String name, String path, int width, int height, int quality, int flag) {
        this.max = 0;
        this.name = name;
        this.path = path;
        this.width = width;
        this.height = height;
        this.quality = quality;
        this.flag = flag;
    }
}
