package app.media;

/** A set of EXIF orientation values. */
public final class ExifOrientationTag {
    public final int[] orientations;

    public ExifOrientationTag(int... orientations) {
        this.orientations = orientations;
    }
}
