package app.media;

/**
 * One hit limit of a gate: at most max hits (0 or less sets none). Also the description of a
 * captured still that the camera hands on: its name, path, size, quality and facing flag. Also an
 * image of a profile's settings as its JSON codec reads and writes it: three optional texts, a
 * number and a flag.
 */
public final class ImageInfo {
    public final int max;
    public final String name;
    public final String path;
    public final int width;
    public final int height;
    public final int quality;
    public final int facing;
    public final String firstText;
    public final String secondText;
    public final String thirdText;
    public final int number;
    public final boolean flag;

    public ImageInfo(int max) {
        this(max, null, null, 0, 0, 0, 0, null, null, null, 0, false);
    }

    public ImageInfo(String name, String path, int width, int height, int quality, int facing) {
        this(0, name, path, width, height, quality, facing, null, null, null, 0, false);
    }

    public ImageInfo(String firstText, String secondText, String thirdText, int number, boolean flag) {
        this(0, null, null, 0, 0, 0, 0, firstText, secondText, thirdText, number, flag);
    }

    private ImageInfo(int max, String name, String path, int width, int height, int quality, int facing,
            String firstText, String secondText, String thirdText, int number, boolean flag) {
        this.max = max;
        this.name = name;
        this.path = path;
        this.width = width;
        this.height = height;
        this.quality = quality;
        this.facing = facing;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.number = number;
        this.flag = flag;
    }
}
