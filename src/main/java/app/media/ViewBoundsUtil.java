/*
 * Maps an element's bounds into another view's coordinate space, and fetches the attached View
 * from a holder. The bounds lookup returns null when the element has no node or the node has no
 * bounds. The holder lookup throws instead of returning null.
 */
package app.media;

import android.graphics.Rect;
import android.view.View;

public abstract class ViewBoundsUtil {
    /**
     * params must be an ElementRefImpl, or the cast fails. Example: bounds left 10, view at screen
     * x 100 and view2 at screen x 40 give left 10 + 100 - 40 = 70. The int casts drop the
     * fractional part of each bound before the offsets are added.
     */
    public static final Rect getRelativeRect(View view, View view2, ElementRef params) {
        int[] loc1 = new int[2];
        view.getLocationOnScreen(loc1);
        int[] loc2 = new int[2];
        view2.getLocationOnScreen(loc2);
        Rect rect = null;
        BoundedNode node = NodeKinds.findNode(((ElementRefImpl) params).element);
        if (node != null) {
            Input2 bounds = NodeKinds.getBounds(node);
            if (bounds != null) {
                // Bounds are shifted from the first view's screen position into the second view's coordinates
                rect = new Rect(((int) bounds.left) + loc1[0] - loc2[0], ((int) bounds.top) + loc1[1] - loc2[1], ((int) bounds.right) + loc1[0] - loc2[0], ((int) bounds.bottom) + loc1[1] - loc2[1]);
            }
        }
        return rect;
    }

    public static final View getViewFromHolder(HolderState holderState) {
        // Throws a state exception when there is no attachment or the attachment has no view.
        AttachedTarget target = NodeConverter.convert(holderState.owner).attachment;
        if (target != null) {
            View view = target.view;
            if (view != null) {
                return view;
            }
        }
        throw SharedHelpers.newStateException(ViewBoundsUtil.decodeString(0, 28, -8612));
    }

    /**
     * Returns i2 - i characters XORed with i3, 28 here.
     */
    private static String decodeString(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (ViewBoundsUtil.encodedStrings[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    private static short[] encodedStrings = new short[]{(short) -8673, (short) -8653, (short) -8663, (short) -8656, (short) -8648, (short) -8580, (short) -8654, (short) -8653, (short) -8664, (short) -8580, (short) -8646, (short) -8647, (short) -8664, (short) -8641, (short) -8652, (short) -8580, (short) -8651, (short) -8654, (short) -8664, (short) -8647, (short) -8658, (short) -8653, (short) -8660, (short) -8580, (short) -8662, (short) -8651, (short) -8647, (short) -8661};
}
