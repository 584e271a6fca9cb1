package app.media;

import android.graphics.Matrix;

import java.io.File;

/**
 * Makes the plain objects that the media code needs.
 */
public final class InstanceFactory {
    private InstanceFactory() {
    }

    public static File fileAt(String path) {
        return new File(path);
    }

    public static Matrix createMatrix() {
        return new Matrix();
    }
}
