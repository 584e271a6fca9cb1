/*
 * Measures one child inside padding. Each axis constraint has its padding sum removed by
 * resolveMeasureSpec, keeping the spec mode. The child is then measured into a MeasureBounds, with
 * a callback only if it asks for one. The reported size on each axis is the larger of the
 * constraint's minimum and the child's measured size.
 */
package app.media;

import android.view.View;
import kotlin.jvm.functions.Function0;

public final class PaddedMeasurer implements MeasurePolicy {
    /**
     * Entries 0 to 18, decoded with -4869, give the prefix of the error for an unknown spec mode.
     */
    private static short[] encodedChars = new short[]{-4942, -4971, -4979, -4966, -4969, -4974, -4961, -4901, -4984, -4981, -4962, -4968, -4901, -4970, -4972, -4961, -4962, -4927, -4901};

    private static String decodeChars(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }

    public final MeasurableChild child;
    /**
     * Stored by the constructor; measure does not read it.
     */
    public final Function0 sizeConstraint;

    /**
     * The paddings are summed per axis before use: left with right, and top with bottom.
     */
    public final int leftPadding;
    public final int rightPadding;
    public final int topPadding;
    public final int bottomPadding;


    public PaddedMeasurer(MeasurableChild child, Function0 sizeConstraint, int leftPadding, int rightPadding, int topPadding, int bottomPadding) {
        super();
        SharedChecks.checkNotNullParam(child, 1);
        this.child = child;
        this.leftPadding = leftPadding;
        this.rightPadding = rightPadding;
        this.topPadding = topPadding;
        this.bottomPadding = bottomPadding;
        this.sizeConstraint = sizeConstraint;
    }

    // Shrinks a measure spec by the given padding, keeping its mode
    public static final int resolveMeasureSpec(int measureSpec, int padding) {
        // The spec packs a mode and a size into one int; the two are split here so the size can
        // shrink while the mode is kept.
        int size = View.MeasureSpec.getSize(measureSpec);
        int mode = View.MeasureSpec.getMode(measureSpec);
        int innerSize;
        // Any mode but AT_MOST, UNSPECIFIED and EXACTLY throws.
        if (mode != View.MeasureSpec.AT_MOST) {
            if (mode != View.MeasureSpec.UNSPECIFIED) {
                if (mode != View.MeasureSpec.EXACTLY) {
                    StringBuilder builder = SharedHelpers.newBuilder();
                    throw ErrorMessageStrings.create(decodeChars(0, 19, -4869), builder, mode);
                } else {
                    // EXACTLY keeps its mode and takes the size from clampSize(size, padding, 0).
                    innerSize = Errors.clampSize(size, padding, 0);
                    size = MeasureDefaults.DEFAULT_SIZE;
                    return View.MeasureSpec.makeMeasureSpec(innerSize, View.MeasureSpec.EXACTLY);
                }
            } else {
                // UNSPECIFIED returns MeasureDefaults.DEFAULT_SIZE as the whole spec, so padding
                // has no effect on that axis.
                return MeasureDefaults.DEFAULT_SIZE;
            }
        } else {
            // AT_MOST shrinks the size in the same way as EXACTLY, then rebuilds the spec with
            // AT_MOST.
            innerSize = Errors.clampSize(size, padding, 0);
            size = MeasureDefaults.DEFAULT_SIZE;
            return View.MeasureSpec.makeMeasureSpec(innerSize, View.MeasureSpec.AT_MOST);
        }
    }

    @Override
    public boolean matchesLayout(Object object) {
        // A null object throws before ArrayEquality compares it with this measurer.
        SharedChecks.checkNotNullParam(object, 1);

        return ArrayEquality.isEqual(this, object);

    }

    @Override
    public MeasuredSize measure(MeasureScope scope, long constraints) {

        SharedChecks.checkNotNullParam(scope, 0);
        // The child writes its measured width and height into this object, and the result is read
        // from it after measureChild returns.
        MeasureBounds bounds = new MeasureBounds(0);

        MeasurableChild child = this.child;

        int width = ConstraintsUtil.widthConstraint(constraints);
        int left = this.leftPadding;
        int right = this.rightPadding;
        // For example, padding of 8 on the left and 12 on the right removes 20 from the width
        // spec's size.
        int widthSpec = resolveMeasureSpec(width, left + right);

        int height = ConstraintsUtil.heightConstraint(constraints);
        int top = this.topPadding;
        int bottom = this.bottomPadding;
        int heightSpec = resolveMeasureSpec(height, top + bottom);

        MeasureCallback measureCallback = null;
        // The callback wraps this measurer and is built only when the child asks for one;
        // otherwise null is passed.
        if (child.needsCallback()) {
            InFlightMeasure inFlightMeasure = new InFlightMeasure(this);
            measureCallback = new MeasureCallback(inFlightMeasure);
            child.measureChild(measureCallback, bounds, widthSpec, heightSpec);
        } else {
            child.measureChild(null, bounds, widthSpec, heightSpec);
        }

        int minWidth = MinSizeCalculator.minWidth(constraints);
        int boundsWidth = bounds.width;
        // For example, a minimum width of 100 and a child width of 80 give 100; a child width of
        // 140 gives 140.
        int width2 = Math.max(minWidth, boundsWidth);

        // The cast keeps only the low 32 bits of constraints, which select the strategy that
        // supplies the minimum height.
        int layoutOptions = (int) constraints;

        MeasureStrategy strategy = ConstraintHelper.forType(layoutOptions);
        int minHeight = strategy.minHeight(constraints);
        int boundsHeight = bounds.height;
        int height2 = Math.max(minHeight, boundsHeight);

        return new MeasuredSize(null, width2, height2);
    }
}
