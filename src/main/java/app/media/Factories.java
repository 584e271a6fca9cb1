package app.media;

import android.graphics.Matrix;

import java.io.File;
import java.util.ArrayList;

/**
 * Small factories of the media code.
 */
public final class Factories {
    private Factories() {
    }

    public static Matrix newMatrix() {
        return new Matrix();
    }

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    public static ArrayList newArrayList() {
        return new ArrayList();
    }

    public static File fileOf(String path) {
        return new File(path);
    }

    public static RuntimeException newRuntimeException(String message) {
        return new RuntimeException(message);
    }
}
