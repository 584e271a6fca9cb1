/*
 * Holds a mutable Spacing of padding values and converts sizes in density-independent units into
 * whole pixels, using the display density from a ThemedContext. Every setter first goes through
 * requireResources, which throws an illegal-state error once resources is null. The density lookup
 * therefore fails if the public resources field is cleared after construction.
 */
package app.media;

import java.util.Arrays;

public final class PaddingHolder {
    public final Spacing padding;
    public ThemedContext resources;

    private static final String decode(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encoded[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public PaddingHolder(LayoutContext context) {
        this.padding = new Spacing();
        // resources is public and non-final, so later code can replace it or set it to null.
        this.resources = context.themedContext;
    }

    /**
     * Returns the holder's context or throws; all three padding methods depend on this check
     * before they read the density.
     */
    public static final ThemedContext requireResources(PaddingHolder paddingHolder) {
        ThemedContext themedContext = paddingHolder.resources;
        if (themedContext != null) {
            return themedContext;
        }
        throw CoreHelpers.illegalState(decode(0, 47, -906));
    }

    public final void fillDefaultPadding() {
        // The value is 8 times the display density, rounded. At density 2.0 each of values[0]
        // through values[3] becomes 16.
        int pixels = PixelHelpers.round(8.0f * requireResources(this).resources.getDisplayMetrics().density);
        requireResources(this);
        float[] fArr = this.padding.values;
        Checks.checkParameter(fArr, 0);
        // Only the first four slots are filled, so values must have a length of at least four.
        Arrays.fill(fArr, 0, 4, (float) pixels);
    }

    /**
     * Stores the same 8-unit pixel size at index i. An index outside values throws
     * ArrayIndexOutOfBoundsException.
     */
    public final void setPaddingAt(int i) {
        int pixels = PixelHelpers.round(8.0f * requireResources(this).resources.getDisplayMetrics().density);
        requireResources(this);
        float f = (float) pixels;
        // A negative size is rejected with an illegal-argument error rather than stored.
        if (f >= 0.0f) {
            this.padding.values[i] = f;
            return;
        }
        throw CoreHelpers.illegalArgument(decode(47, 81, -4042));
    }

    public final void setPaddingFor(Edge edge, float f) {
        // The size f is scaled by density and rounded, so f = 4 at density 1.5 gives 6 pixels.
        int pixels = PixelHelpers.round(f * requireResources(this).resources.getDisplayMetrics().density);
        requireResources(this);
        Spacing spacing = this.padding;
        // A negative pixel count builds a message containing the count and the edge name, and
        // throws instead of writing.
        if (pixels >= 0) {
            Spacing.EDGE_SETTER.set(edge, spacing.edges, pixels);
            return;
        }
        StringBuilder builder = CoreHelpers.newStringBuilder();
        builder.append(decode(81, 116, -4600));
        builder.append(pixels);
        builder.append(decode(116, 126, -5018));
        throw BuilderHelpers.illegalArgumentWithSuffix(edge.name(), builder);
    }

    private static short[] encoded = {-990, -994, -993, -1019, -938, -1004, -1021, -993, -998, -1006, -1005, -1020, -938, -994, -1001, -1019, -938, -1001, -998, -1020, -1005, -1001, -1006, -1009, -938, -1004, -1005, -1005, -1000, -938, -1006, -993, -1019, -1018, -999, -1019, -1005, -1006, -938, -935, -938, -1004, -1021, -993, -998, -1022, -937, -3979, -4009, -4008, -4079, -4030, -4074, -4002, -4009, -4032, -4013, -4074, -4009, -4074, -4008, -4013, -4015, -4009, -4030, -4001, -4032, -4013, -4074, -4028, -4009, -4014, -4001, -4029, -4027, -4074, -4032, -4009, -4006, -4029, -4013, -4529, -4511, -4482, -4499, -4506, -4568, -4506, -4499, -4497, -4503, -4484, -4511, -4482, -4499, -4568, -4502, -4505, -4486, -4500, -4499, -4486, -4568, -4481, -4511, -4500, -4484, -4512, -4568, -4482, -4503, -4508, -4483, -4499, -4558, -4568, -5050, -5120, -5111, -5100, -5050, -5117, -5118, -5119, -5117, -5050};
}
