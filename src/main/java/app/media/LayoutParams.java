/*
 * Immutable holder of an Alignment, an ErrorCallback2 action and a CompositionScope, with
 * value-style equals, hashCode and toString. equals compares all three fields through
 * SharedChecks.areEqual. hashCode chains StringBuilders.hashObject and mixObject over the same
 * fields in the same order, and toString interleaves decoded labels with the field values, ending
 * with a constant true.
 */
package app.media;

import androidx.compose.ui.Alignment;

public final class LayoutParams {
    private static short[] encodedChars = { 20364, 20391, 20398, 20385, 20392, 20394, 20380, 20390, 20405, 20394, 20455, 20398, 20387, 20390, 20392, 20385, 20386, 20394, 20385, 20411, 20466, 18667, 18663, 18612, 18606, 18621, 18594, 18682, 30269, 30257, 30320, 30335, 30328, 30332, 30320, 30309, 30328, 30334, 30335, 30274, 30305, 30324, 30322, 30252, 22818, 22830, 22893, 22882, 22887, 22910, 22835 };

    private static String decodeString(int start, int end, int key) {
        int len = end - start;
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }

    public final Alignment alignment;

    public final ErrorCallback2 action;

    public final CompositionScope scope;

    /**
     * Takes scope first, while the fields and toString list alignment first.
     */
    public LayoutParams(CompositionScope scope, Alignment alignment, ErrorCallback2 action) {
        this.alignment = alignment;
        this.action = action;
        this.scope = scope;
    }

    public final ErrorCallback2 getAction() {
        return action;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof LayoutParams)) {
            return false;
        }

        if (!SharedChecks.areEqual(alignment, ((LayoutParams)other).alignment)) {
            return false;
        }

        // Reached only when alignment matches; action and then scope must both also match for the
        // result to be true.
        if (SharedChecks.areEqual(action, ((LayoutParams)other).action)) {
            return SharedChecks.areEqual(scope, ((LayoutParams)other).scope);
        }

        return false;
    }

    public final int hashCode() {
        int h1 = StringBuilders.hashObject(alignment);
        int h2 = StringBuilders.mixObject(action, h1);

        // 1231 equals Boolean.hashCode(true), matching the constant true that toString prints. It
        // is the same for every instance, so it changes no collisions.
        return StringBuilders.mixObject(scope, h2) + 1231;
    }

    public final String toString() {
        StringBuilder sb = StringBuilders.newBuilder();
        sb = sb.append(decodeString(0, 21, 20431));
        sb.append(alignment);
        sb = sb.append(decodeString(21, 28, 18631));
        sb.append(action);
        sb = sb.append(decodeString(28, 44, 30225));
        sb.append(scope);
        sb = sb.append(decodeString(44, 51, 22798));
        // A literal true with no field behind it, so every instance prints the same value here.
        sb.append(true);

        return StringBuilders.toStr(sb);
    }
}
