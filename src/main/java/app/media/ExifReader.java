package app.media;

import android.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the EXIF tags of a JPEG stream. Tags are asked for by number; 1 is the orientation.
 */
public final class ExifReader {
    public static final int ORIENTATION = 1;

    private final ExifInterface exif;

    public ExifReader(InputStream stream) throws IOException {
        this.exif = new ExifInterface(stream);
    }

    /** The tag's value, or 0 when the photo does not have it. */
    public int getInt(int tag) {
        if (tag != ORIENTATION) {
            throw new IllegalArgumentException("Unknown EXIF tag " + tag);
        }
        return exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
    }
}
