package common;

import android.content.res.Resources;

/**
 * Builds the outline of a labelled button from values resolved against the app's resources.
 */
public final class ColorSchemes {
    public final Resources resources;

    public ColorSchemes(Resources resources) {
        this.resources = resources;
    }

    public static ColorSchemes of(Resources resources) {
        return new ColorSchemes(resources);
    }

    public ShapeSpec create(long topStart, long topEnd, long bottomEnd, long bottomStart) {
        return new ShapeSpec(topStart, topEnd, bottomEnd, bottomStart);
    }
}
