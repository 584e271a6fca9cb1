/*
 * Measures a view at a size taken from its own layout params. It reads the size from the
 * LayoutParamsHolder's sizeHolder, turns it into a measure spec through the owner's
 * measureProvider, and calls View.measure with specs for width and height.
 */
package app.media;

import android.view.View;
import android.view.ViewGroup;
import kotlin.jvm.internal.Lambda;

public final class ViewMeasureLambda extends Lambda implements ErrorCallback2 {
    private static short[] encoded = {25312, 25339, 25314, 25314, 25262, 25325, 25327, 25312, 25312, 25313, 25338, 25262,
            25324, 25323, 25262, 25325, 25327, 25341, 25338, 25262, 25338, 25313, 25262, 25312, 25313, 25312, 25251,
            25312, 25339, 25314, 25314, 25262, 25338, 25335, 25342, 25323, 25262, 25327, 25312, 25322, 25340, 25313,
            25319, 25322, 25334, 25248, 25340, 25323, 25325, 25335, 25325, 25314, 25323, 25340, 25336, 25319, 25323,
            25337, 25248, 25337, 25319, 25322, 25321, 25323, 25338, 25248, 25308, 25323, 25325, 25335, 25325, 25314,
            25323, 25340, 25304, 25319, 25323, 25337, 25248, 25282, 25327, 25335, 25313, 25339, 25338, 25310, 25327,
            25340, 25327, 25315, 25341};
    public final MeasureOwner owner;

    // Decodes a string kept as XOR-masked characters in the table above.
    private static String decode(int start, int end, int key) {
        // The end index is exclusive; decode(0, 91, key) uses the whole 91-entry table as the
        // failure message.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public ViewMeasureLambda(MeasureOwner measureOwner) {
        super(1);
        this.owner = measureOwner;
    }

    @Override
    public final Object invoke(Object obj) {
        View view = (View) obj;
        // A null view is rejected before its layout params are read.
        SharedChecks.checkParameterIsNotNull(view, 0);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // A view that has no layout params fails here with the decoded message, before the cast
        // below is reached.
        SharedChecks.checkNotNull(layoutParams, decode(0, 91, 25230));
        // The params must be a LayoutParamsHolder; any other LayoutParams subclass throws a
        // ClassCastException at this cast.
        int size = ((LayoutParamsHolder) layoutParams).sizeHolder.value();
        int spec = this.owner.measureProvider.toSpec(size);
        // View.measure takes the width spec first and the height spec second. Both come from the
        // same size, so width and height are measured from one value.
        view.measure(spec, this.owner.measureProvider.toSpec(size));
        return kotlin.Unit.INSTANCE;
    }
}
