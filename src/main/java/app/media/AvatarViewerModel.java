/*
 * An immutable value pairing an enabled flag with a Mode, built either with fixed defaults or from
 * caller values that a bit mask can override. Both constructors pass the mode through
 * Checks.checkParameter before storing it. equals and hashCode both use the two fields, and
 * toString assembles its text from fragments that decode reads out of the encoded table.
 */
package app.media;

public final class AvatarViewerModel {
    public final boolean enabled;
    public final Mode mode;

    /**
     * Builds a string of length i2 - i by XOR-ing each entry of encoded from index i (inclusive)
     * up to i2 (exclusive) with i3 and casting it to char, so decode(39, 52, k) yields 13
     * characters.
     */
    private static final String decode(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encoded[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    /**
     * With no arguments the model is disabled and uses Mode.DEFAULT.
     */
    public AvatarViewerModel() {
        Mode mode = Mode.DEFAULT;
        Checks.checkParameter(mode, 5);
        this.enabled = false;
        this.mode = mode;
    }

    /**
     * Bits in i override the explicit arguments. Bit 2 forces z to false and bit 16 forces mode to
     * Mode.DEFAULT, so i = 18 discards both passed values and i = 0 keeps both.
     */
    public AvatarViewerModel(Mode mode, int i, boolean z) {
        if ((i & 2) != 0) {
            z = false;
        }
        if ((i & 16) != 0) {
            mode = Mode.DEFAULT;
        }
        Checks.checkParameter(mode, 5);
        this.enabled = z;
        this.mode = mode;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            // The identity check comes first; otherwise the other object must be an
            // AvatarViewerModel with the same flag and an equal mode.
            return (obj instanceof AvatarViewerModel) && this.enabled == ((AvatarViewerModel) obj).enabled && Checks.areEqual(this.mode, ((AvatarViewerModel) obj).mode);
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is seeded from enabled, then folded with mode and fixed constants, so models
        // that are equal under equals hash alike.
        return BuilderHelpers.mixLongHash(0L, (CoreHelpers.mixHash(this.mode, ErrorHelpers.addHash(HashHelpers.seededHash(38347, this.enabled), 1237)) + 1237) * 31) + 1237;
    }

    @Override
    public String toString() {
        StringBuilder builder = CoreHelpers.newStringBuilder();
        TextHelpers.appendText(builder, decode(0, 39, 18098));
        builder.append(decode(39, 52, 22611));
        builder.append(this.enabled);
        TextHelpers.appendText(builder, decode(52, 78, 22740));
        TextHelpers.appendText(builder, decode(78, 89, 16698));
        builder.append(decode(89, 106, 29454));
        builder.append(this.mode);
        TextHelpers.appendText(builder, decode(106, 136, 28680));
        builder.append(decode(136, 150, 23889));
        // A literal 0L is appended here rather than any field value.
        builder.append(0L);
        return FormatHelpers.finishWithFlag(builder.append(decode(150, 179, 23499)), false);
    }

    /**
     * toString reads this table in contiguous ranges from index 0 up to 179, each range with its
     * own XOR key.
     */
    private static short[] encoded = {18163, 18116, 18131, 18118, 18131, 18112, 18144, 18139, 18129, 18138, 18175, 18135, 18134, 18139, 18131, 18148, 18139, 18135, 18117, 18135, 18112, 18175, 18141, 18134, 18135, 18142, 18074, 18132, 18141, 18112, 18129, 18135, 18172, 18141, 18175, 18145, 18163, 18163, 18063, 22655, 22643, 22586, 22560, 22558, 22629, 22544, 22588, 22589, 22581, 22586, 22580, 22638, 22776, 22772, 22717, 22695, 22656, 22694, 22709, 22714, 22695, 22692, 22709, 22694, 22705, 22714, 22688, 22678, 22709, 22711, 22719, 22707, 22694, 22715, 22689, 22714, 22704, 22761, 16662, 16666, 16723, 16713, 16767, 16734, 16723, 16718, 16725, 16712, 16647, 29474, 29486, 29551, 29564, 29515, 29544, 29544, 29547, 29549, 29562, 29517, 29537, 29536, 29544, 29543, 29545, 29491, 28708, 28712, 28799, 28777, 28769, 28796, 28765, 28774, 28796, 28769, 28772, 28762, 28781, 28774, 28780, 28781, 28794, 28781, 28794, 28737, 28795, 28762, 28781, 28772, 28781, 28777, 28795, 28781, 28780, 28725, 23933, 23921, 23846, 23856, 23864, 23845, 23813, 23864, 23868, 23860, 23870, 23844, 23845, 23916, 23527, 23531, 23486, 23480, 23470, 23449, 23486, 23461, 23487, 23458, 23462, 23470, 23448, 23459, 23466, 23481, 23458, 23461, 23468, 23449, 23470, 23480, 23460, 23486, 23481, 23464, 23470, 23480, 23542};
}
