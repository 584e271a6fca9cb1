package app.media;

import android.content.res.Resources;

/** The screen's density: what an animation's dp values are multiplied by to give pixels. */
public final class ScaleUtil {
    private ScaleUtil() {
    }

    public static float scale() {
        return Resources.getSystem().getDisplayMetrics().density;
    }
}
