package app.media;

/** EXIF helpers of the image pipeline. */
public final class ExifSupport {
    private ExifSupport() {
    }

    /** Whether the orientation is one of the tag's. */
    public static boolean hasOrientation(ExifOrientationTag tag, int orientation) {
        for (int value : tag.orientations) {
            if (value == orientation) {
                return true;
            }
        }
        return false;
    }

    /** The second of two ints that go together (a height). */
    public static int secondInt(FeatureEntry entry) {
        return ((Number) entry.second).intValue();
    }
}
