package app.media;

import android.view.ViewGroup;

/**
 * Layout params that keep a view's size, in pixels, in a holder.
 */
public class LayoutParamsHolder extends ViewGroup.LayoutParams {
    public final SizeHolder sizeHolder;

    public LayoutParamsHolder(SizeHolder sizeHolder) {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.sizeHolder = sizeHolder;
    }

    /**
     * A size in pixels.
     */
    public static final class SizeHolder {
        private final int value;

        public SizeHolder(int value) {
            this.value = value;
        }

        public int value() {
            return this.value;
        }
    }
}
