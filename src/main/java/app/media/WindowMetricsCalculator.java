package app.media;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.WindowManager;

/**
 * Measures the current bounds of a window: from any Context on API 30 and above, from an Activity
 * before that.
 */
public final class WindowMetricsCalculator {
    public static final WindowMetricsCalculator INSTANCE = new WindowMetricsCalculator();

    /** The current window metrics of the window that the context belongs to (API 30 and above). */
    public WindowBoundsProvider forContext(Context context) {
        WindowManager windowManager = context.getSystemService(WindowManager.class);
        return new WindowBoundsProvider(windowManager.getCurrentWindowMetrics().getBounds());
    }

    /** The area of the display that the activity's window can use. */
    public WindowBoundsProvider forActivity(Activity activity) {
        Rect bounds = new Rect();
        activity.getWindowManager().getDefaultDisplay().getRectSize(bounds);
        return new WindowBoundsProvider(bounds);
    }
}
