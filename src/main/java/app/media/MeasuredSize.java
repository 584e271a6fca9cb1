package app.media;

/**
 * The size a layout measured to, with the data its measure left for the layout that follows (null for none).
 */
public final class MeasuredSize {
    public final Object layoutData;
    public final int width;
    public final int height;

    public MeasuredSize(Object layoutData, int width, int height) {
        this.layoutData = layoutData;
        this.width = width;
        this.height = height;
    }
}
