/*
 * Immutable pair of lower and upper InsetsValue objects that mirrors WindowInsetsAnimation.Bounds,
 * converting both ways through BoundsAdapter.
 */
package app.media;

import android.view.WindowInsetsAnimation;

public final class InsetsBoundsPair {
    private static short[] encodedStrings = {28913, 28892, 28870, 28893, 28887, 28864, 28872, 28895, 28892, 28868, 28886, 28865, 28814, 17798, 17875, 17878, 17878, 17859, 17876, 17819};
    public final InsetsValue lower;
    public final InsetsValue upper;

    private static String decodeString(int i, int i2, int i3) {
        char[] cArr = new char[(i2 - i)];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedStrings[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public InsetsBoundsPair(InsetsValue insets, InsetsValue insets2) {
        this.lower = insets;
        this.upper = insets2;
    }

    public static InsetsBoundsPair fromPlatform(WindowInsetsAnimation.Bounds bounds) {
        return new InsetsBoundsPair(bounds);
    }

    public InsetsBoundsPair(WindowInsetsAnimation.Bounds bounds) {
        this.lower = BoundsAdapter.lowerFrom(bounds);
        this.upper = BoundsAdapter.upperFrom(bounds);
    }

    public WindowInsetsAnimation.Bounds toPlatform() {
        return BoundsAdapter.toBounds(this);
    }

    @Override
    public String toString() {
        // Renders as a decoded prefix, the lower value, a decoded separator, then the upper value,
        // each using its own toString.
        return StringUtils.buildString(SharedHelpers.newBuilder().append(decodeString(0, 13, 28851)).append(this.lower).append(decodeString(13, 20, 17830)).append(this.upper));
    }
}
