/*
 * Describes how one piece of text is laid out and acted on: an alignment, two dimensions, two
 * optional integer modes, a label, the text, a flag and a two-argument action. It is a value
 * object whose equals, hashCode and toString all cover the nine fields. The two modes are shown
 * and hashed through their name mappings rather than as raw integers. Field labels for toString
 * are kept XOR-encoded in codeTable and rebuilt by decodeText.
 */
package app.media;

import kotlin.jvm.functions.Function2;

public final class TextLayoutSpec {
    private static short[] codeTable = {19039, 19063, 19046, 19059, 19027, 19067, 19027, 19057, 19046, 19067, 19069, 19068, 19024, 19047, 19046, 19046, 19069, 19068, 19025, 19069, 19068, 19060, 19067, 19061, 19002, 19056, 19047, 19046, 19046, 19069, 19068, 19014, 19051, 19042, 19063, 18991, 19258, 19254, 19316, 19299, 19298, 19298, 19321, 19320, 19287, 19317, 19317, 19315, 19301, 19301, 19287, 19316, 19327, 19322, 19327, 19298, 19311, 19290, 19319, 19316, 19315, 19322, 19243, 22859, 22855, 22789, 22802, 22803, 22803, 22792, 22793, 22830, 22788, 22792, 22793, 22825, 22790, 22794, 22786, 22874, 22958, 22946, 23019, 23025, 22983, 23020, 23011, 23008, 23022, 23015, 23014, 22975, 16884, 16888, 16817, 16827, 16823, 16822, 16780, 16817, 16822, 16812, 16795, 16823, 16820, 16823, 16810, 16869, 23237, 23241, 23179, 23196, 23197, 23197, 23174, 23175, 23229, 23180, 23185, 23197, 23252, 23429, 23433, 23517, 23500, 23505, 23517, 23549, 23504, 23513, 23500, 23444, 21767, 21771, 21833, 21854, 21855, 21855, 21828, 21829, 21887, 21838, 21843, 21855, 21864, 21828, 21831, 21828, 21849, 21782, 28889, 28885, 28826, 28827, 28854, 28825, 28828, 28822, 28830, 28872};

    /**
     * Rebuilds end - start characters by XORing codeTable entries from start with key. Each
     * toString label pairs one range with one key.
     */
    private static String decodeText(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < (end - start); i++) {
            chars[i] = (char) (codeTable[start + i] ^ key);
        }
        return new String(chars);
    }

    public final TextAlignment alignment;
    public final Dimension secondaryDimension;
    public final Dimension primaryDimension;
    public final Function2 action;
    /**
     * Both modes are boxed Integers and may be null. They reach hashCode and toString only through
     * FlagLabels2.flagName and StatusNames.getStatusName.
     */
    public final Integer secondaryMode;
    public final Integer primaryMode;
    public final String label;
    public final CharSequence text;
    public final boolean flag;

    /**
     * Parameter order differs from field order: dimension becomes primaryDimension, dimension2
     * becomes secondaryDimension, num becomes primaryMode and num2 becomes secondaryMode. Swapping
     * same-typed arguments at a call site is not caught by the compiler.
     */
    public TextLayoutSpec(TextAlignment textAlignment, Dimension dimension, Dimension dimension2, CharSequence charSequence, Integer num, Integer num2, String str, Function2 action, boolean z) {
        this.primaryMode = num;
        this.label = str;
        this.alignment = textAlignment;
        this.flag = z;
        this.primaryDimension = dimension;
        this.text = charSequence;
        this.secondaryMode = num2;
        this.secondaryDimension = dimension2;
        this.action = action;
    }

    @Override
    public boolean equals(Object obj) {
        // The identity check returns true first. The instanceof test returns false for null and
        // for other types.
        if (this != obj) {
            if (obj instanceof TextLayoutSpec) {
                TextLayoutSpec other = (TextLayoutSpec) obj;
                // Alignment and both dimensions are compared with ==, while primaryMode, label,
                // text, action and secondaryMode go through areEqual.
                if (SharedChecks.areEqual(this.primaryMode, other.primaryMode) && SharedChecks.areEqual(this.label, other.label) && this.alignment == other.alignment && this.flag == other.flag && this.primaryDimension == other.primaryDimension && SharedChecks.areEqual(this.text, other.text) && this.secondaryDimension == other.secondaryDimension && SharedChecks.areEqual(this.action, other.action) && SharedChecks.areEqual(this.secondaryMode, other.secondaryMode)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Mixes all nine fields in a 31-multiplier chain. primaryMode enters through enumHash
        // together with its flagName, and secondaryMode enters as the hashCode of its status name
        // plus 30. Equal specs therefore hash alike as long as those name mappings are
        // deterministic. A field added to equals needs a matching term here.
        return SharedHelpers.mixHashFinal(this.action, SharedHelpers.mixHash(this.secondaryDimension, ((SharedHelpers.mixHash(this.primaryDimension, BooleanHashHelper.combine((CollectionFactory.hashWith(this.label, CamelCaseHelper.enumHash(this.primaryMode, FlagLabels2.flagName(this.primaryMode)) * 31) + SharedHelpers.nullableHash(this.alignment)) * 31, this.flag)) + SharedHelpers.nullableHash(this.text)) * 31 + (StatusNames.getStatusName(this.secondaryMode).hashCode() + 30)) * 31));
    }

    @Override
    public String toString() {
        // Prints primaryMode and secondaryMode by their mapped names. The action is passed to
        // ComposeChanges.finish together with the builder rather than appended inline. Label
        // ranges run contiguously from 0 to 160, each with its own key.
        return ComposeChanges.finish(this.action, SharedHelpers.newBuilder().append(decodeText(0, 36, 18962)).append(FlagLabels2.flagName(this.primaryMode)).append(decodeText(36, 63, 19222)).append(this.label).append(decodeText(63, 80, 22887)).append(this.alignment).append(decodeText(80, 92, 22914)).append(this.flag).append(decodeText(92, 108, 16856)).append(this.primaryDimension).append(decodeText(108, 121, 23273)).append((Object) this.text).append(decodeText(121, 132, 23465)).append(StatusNames.getStatusName(this.secondaryMode)).append(decodeText(132, 150, 21803)).append(this.secondaryDimension).append(decodeText(150, 160, 28917)));
    }
}
