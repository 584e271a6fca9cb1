package app.media;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The display metrics that the media code sizes its views with.
 */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
