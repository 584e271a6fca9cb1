package app.media;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Loads a drawable of a context's resources.
 */
public final class IconLoader {
    private IconLoader() {
    }

    public static Drawable getDrawable(Context context, int resId) {
        return context.getDrawable(resId);
    }
}
