package app.media;

import java.util.Collection;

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

    /** Whether the collection holds the int. */
    public static boolean containsInt(Collection collection, int value) {
        return collection.contains(Integer.valueOf(value));
    }
}
