/*
 * Resizes a drawable in place and pushes one text value into a tree of targets. resizeDrawable
 * keeps the top-left corner of the current bounds, sets the new width and height, and then lets
 * drawables implementing Resizable react to the new size. applyTextToNodes acts on the target's
 * runtime type. A PropertyTarget gets the text directly, a TargetList recurses into each child,
 * and a TextTargetGroup is prepared and then has each of its targets written. Any other type
 * raises a runtime exception.
 */
package app.media;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.util.AbstractList;
import java.util.ArrayList;

public abstract class DrawableUtils {
    private static short[] encodedStrings = {-4525, -4504, -4498, -4505, -4504, -4510, -4502, -4509, -4510, -4570, -4494, -4492,
            -4505, -4504, -4491, -4497, -4494, -4497, -4503, -4504, -4570, -4494, -4481, -4490, -4509, -4548, -4570};

    // XOR-decodes the slice [i, i2) of encodedStrings with the key i3
    private static String decodeString(int i, int i2, int i3) {
        char[] chars = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            chars[i4] = (char) (encodedStrings[i + i4] ^ i3);
        }
        return new String(chars);
    }

    /**
     * Width i and height i2 are added to the existing left and top, so a drawable at (10, 20)
     * resized to 100 by 50 gets bounds (10, 20, 110, 70). The Resizable branch relies on every
     * such instance also being a SizedDrawable.
     */
    public static final void resizeDrawable(Drawable drawable, int i, int i2) {
        SharedChecks.checkNotNullParam(drawable, 0);
        Rect bounds = drawable.getBounds();
        SharedChecks.checkNotNull(bounds);
        int i3 = bounds.left;
        int i4 = bounds.top;
        drawable.setBounds(i3, i4, i3 + i, i4 + i2);
        if (drawable instanceof Resizable) {
            ((SizedDrawable) (Resizable) drawable).resize(i, i2);
        }
    }

    public static final void applyTextToNodes(Interpolators target, String text) {
        SharedChecks.checkNotNullParam(target, 0);
        if (target instanceof PropertyTarget) {
            ((PropertyTarget) target).text = text;
        } else if (target instanceof TargetList) {
            ArrayList list = ((TargetList) target).list;
            SharedChecks.checkNotNull(list);
            int lastIndex = ExceptionFactory2.lastIndex(list);
            // When lastIndex is negative the loop is skipped and the method returns with nothing
            // written.
            if (lastIndex >= 0) {
                // Walks the children from last to first
                while (true) {
                    // previousIndex is taken before the recursive call and tested after it, so
                    // index 0 is still handled before the loop ends; with three children the order
                    // is 2, 1, 0.
                    int previousIndex = lastIndex - 1;
                    applyTextToNodes((Interpolators) Booleans.elementAt(list, lastIndex), text);
                    if (previousIndex < 0) {
                        return;
                    }
                    lastIndex = previousIndex;
                }
            }
        } else {
            if (!(target instanceof TextTargetGroup)) {
                // Reached only for a target that is none of the three handled types; the exception
                // is built from the target and a fixed message.
                StringBuilder errorMessage = SharedHelpers.newBuilder();
                throw AndroidUtils.newRuntimeException(target, decodeString(0, 27, -4602), errorMessage);
            }
            TextTargetGroup group = (TextTargetGroup) target;
            // The group's targets are read only after prepare() has run; each entry is cast to
            // PropertyTarget and written directly, without recursing.
            group.prepare();
            AbstractList list = group.targets;
            int lastIndex = ExceptionFactory2.lastIndex(list);
            if (lastIndex >= 0) {
                while (true) {
                    int previousIndex = lastIndex - 1;
                    ((PropertyTarget) list.get(lastIndex)).text = text;
                    if (previousIndex < 0) {
                        return;
                    }
                    lastIndex = previousIndex;
                }
            }
        }
    }
}
