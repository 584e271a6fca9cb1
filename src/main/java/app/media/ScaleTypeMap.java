package app.media;

import android.widget.ImageView;

/**
 * The case numbers of ImageView.ScaleType by ordinal for the switches over a scale type, as
 * ScaleMode orders them: FIT_XY 1, FIT_START 2, FIT_CENTER 3, FIT_END 4, CENTER 5, CENTER_CROP 6,
 * CENTER_INSIDE 7; 0 for MATRIX, which no scale mode stands for.
 */
public final class ScaleTypeMap {
    public static final int[] INSTANCE;

    static {
        int[] cases = new int[ImageView.ScaleType.values().length];
        ScaleMode[] modes = ScaleMode.values();
        for (int i = 0; i < modes.length; i++) {
            cases[modes[i].scaleType.ordinal()] = i + 1;
        }
        INSTANCE = cases;
    }

    private ScaleTypeMap() {
    }
}
