package app.media;

import android.view.View;

/**
 * A host that measures its child views; measureProvider turns a size into a measure spec.
 */
public final class MeasureOwner {
    public final MeasureProvider measureProvider;

    public MeasureOwner(MeasureProvider measureProvider) {
        this.measureProvider = measureProvider;
    }

    /**
     * Makes a size into the measure spec its children are measured with.
     */
    public static final class MeasureProvider {
        private final int mode;

        public MeasureProvider(int mode) {
            this.mode = mode;
        }

        public int toSpec(int size) {
            return View.MeasureSpec.makeMeasureSpec(size, this.mode);
        }
    }
}
