/*
 * Holds a long color and an InsetValues, and its only constructor sets a fixed ARGB color and zero
 * insets. equals requires the same runtime class, then compares the color numerically and the
 * bounds through areEqual. hashCode is seeded from the color and folds in the bounds. toString
 * renders the color through Constants.colorToString, followed by the bounds.
 */
package app.media;

public final class TintedBounds {
    private static short[] encoded = {26370, 26393, 26368, 26368, 26444, 26383, 26381, 26370, 26370, 26371, 26392, 26444, 26382, 26377, 26444, 26383, 26381, 26399, 26392, 26444, 26392, 26371, 26444, 26370, 26371, 26370, 26433, 26370, 26393, 26368, 26368, 26444, 26392, 26389, 26396, 26377, 26444, 26381, 26370, 26376, 26398, 26371, 26373, 26376, 26388, 26434, 26383, 26371, 26369, 26396, 26371, 26399, 26377, 26434, 26378, 26371, 26393, 26370, 26376, 26381, 26392, 26373, 26371, 26370, 26434, 26403, 26394, 26377, 26398, 26399, 26383, 26398, 26371, 26368, 26368, 26415, 26371, 26370, 26378, 26373, 26379, 26393, 26398, 26381, 26392, 26373, 26371, 26370, 20798, 20743, 20756, 20739, 20738, 20754, 20739, 20766, 20765, 20765, 20786, 20766, 20767, 20759, 20760, 20758, 20740, 20739, 20752, 20741, 20760, 20766, 20767, 20825, 20758, 20765, 20766, 20742, 20786, 20766, 20765, 20766, 20739, 20812, 24352, 24364, 24424, 24446, 24429, 24443, 24412, 24429, 24424, 24424, 24421, 24418, 24427, 24369};

    // Decodes an XOR-masked slice of the string table.
    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encoded[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public final long color;

    public final InsetValues bounds;

    public TintedBounds() {
        // The ARGB literal goes to ColorFactory.fromArgb as a long, and the field stores whatever
        // long the factory returns.
        long color = ColorFactory.fromArgb(4284900966L);
        // Four 0.0F arguments give zero insets on every side.
        FixedInsetValues insets = new FixedInsetValues(0.0F, 0.0F, 0.0F, 0.0F);
        this.color = color;
        this.bounds = insets;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing getClass() results makes a null argument return false. Because the class is
        // final, only a TintedBounds passes.
        if (!SharedChecks.areEqual(
                this.getClass(), obj != null ? obj.getClass() : null)) {
            return false;
        }
        // The class check has already ruled out null, so this call always receives a non-null
        // reference.
        SharedChecks.checkNotNull(obj, decode(0, 88, 26476));
        TintedBounds other = (TintedBounds) obj;
        return this.color == other.color && SharedChecks.areEqual(this.bounds, other.bounds);
    }

    @Override
    public int hashCode() {
        int hash = SharedHelpers.hashLong(this.color);
        // Bounds are folded in after the color seed, so both fields affect the hash, matching the
        // two fields equals compares.
        return SharedHelpers.hashFold(this.bounds, hash);
    }

    @Override
    public String toString() {
        StringBuilder builder = SharedHelpers.newBuilder().append(decode(88, 122, 20849)).append((Object) Constants.colorToString(this.color))
                .append(decode(122, 136, 24332));
        return FormatUtils.appendAndClose(this.bounds, builder);
    }
}
