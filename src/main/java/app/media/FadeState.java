/*
 * Mutable holder of an alpha level, a visibility flag and an optional FadeAnimation, with equality
 * and hashing over all three fields. The no-arg constructor sets alpha 0, visible true and no
 * animation. The int constructor leaves visible at its default of false, so objects from the two
 * constructors are unequal.
 */
package app.media;

public final class FadeState {
    private static short[] encoded = {18205, 18208, 18232, 18188, 18208, 18211, 18234, 18210, 18209, 18207, 18222, 18237, 18218, 18209, 18235, 18187, 18222, 18235, 18222, 18279, 18232, 18218, 18214, 18216, 18215, 18235, 18290, 24392, 24388, 24322, 24333, 24328, 24328, 24409, 19780, 19784, 19723, 19738, 19719, 19739, 19739, 19753, 19728, 19713, 19739, 19753, 19716, 19713, 19727, 19718, 19717, 19725, 19718, 19740, 19797, 24140, 24128, 24070, 24076, 24079, 24087, 24108, 24065, 24089, 24079, 24085, 24084, 24100, 24065, 24084, 24065, 24157};

    // Decodes an XOR-masked slice of the string table.
    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encoded[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    /**
     * All three fields are public and mutable, so changing one after the object is stored in a
     * hash-based collection changes its hashCode.
     */
    public FadeAnimation animation;

    public float alpha;
    public boolean visible;

    public FadeState() {
        this.alpha = 0.0f;
        this.visible = true;
        this.animation = null;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FadeState)) {
            return false;
        }
        FadeState other = (FadeState) obj;
        // Float.compare makes a NaN alpha equal to another NaN and makes 0.0f unequal to -0.0f.
        return Float.compare(this.alpha, other.alpha) == 0 && this.visible == other.visible && SharedChecks.areEqual(this.animation, other.animation);
    }

    @Override
    public int hashCode() {
        // The whole sum is multiplied by 31 at the end, and any int overflow wraps silently.
        return (BooleanHashHelper.combine(SharedHelpers.floatHash(this.alpha), this.visible) + SharedHelpers.nullableHash(this.animation)) * 31;
    }

    @Override
    public String toString() {
        // Passes null as the first argument to FormatUtils.appendAndClose and the filled builder
        // as the second.
        return FormatUtils.appendAndClose(null,
                SharedHelpers.newBuilder().append(decode(0, 27, 18255)).append(this.alpha).append(decode(27, 34, 24420)).append(this.visible)
                .append(decode(34, 55, 19816)).append(this.animation).append(decode(55, 72, 24160)));
    }

    // Leaves every field at its default value.
    public FadeState(int i) {
    }
}
