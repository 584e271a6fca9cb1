package app.media;

import android.media.ExifInterface;

/**
 * Reads an image's EXIF orientation under rotation options (Status4): code -2 turns rotation off,
 * -1 follows the EXIF orientation, any other code is the rotation in degrees to use.
 */
public final class ExifOrientation {
    /** The orientations that mirror the image and so need more than a rotation. */
    public static final ExifOrientationTag ORIENTATION_TAG = new ExifOrientationTag(
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL, ExifInterface.ORIENTATION_FLIP_VERTICAL,
            ExifInterface.ORIENTATION_TRANSPOSE, ExifInterface.ORIENTATION_TRANSVERSE);

    private ExifOrientation() {
    }

    /** The EXIF orientation to apply: the image's, or normal when rotation is off. */
    public static int getTagRotation(Status4 rotationOptions, EncodedImage2 image) {
        return rotationOptions.code == -2 ? ExifInterface.ORIENTATION_NORMAL : image.exifOrientation;
    }

    /** The clockwise rotation to apply, in degrees. */
    public static int getRotation(Status4 rotationOptions, EncodedImage2 image) {
        if (rotationOptions.code == -2) {
            return 0;
        }
        if (rotationOptions.code != -1) {
            return rotationOptions.code;
        }
        switch (image.exifOrientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }
}
