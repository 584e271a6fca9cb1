package app.media;

import android.view.View;

/**
 * Default measure specs: DEFAULT_SIZE leaves a side free (UNSPECIFIED, size 0).
 */
public final class MeasureDefaults {
    public static final int DEFAULT_SIZE = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

    private MeasureDefaults() {
    }
}
