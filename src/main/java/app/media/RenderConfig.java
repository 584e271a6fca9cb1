/*
 * Holds twelve immutable layout settings and defines value-style equals, hashCode and toString
 * over them. The settings are style, alignment and border objects, four boxed Integer sizes that
 * may be null, and six int counts and distances. All three methods walk the fields in one order:
 * style first, through to gap, then alignment and border. Beyond the fields they also use fixed
 * values that no field stores: toString prints the literal 1, the float 0.7f and several fixed
 * text pieces, and hashCode folds in 0.7f and a fixed integer.
 */
package app.media;

public final class RenderConfig {
    // XOR-decodes the slice [start, end) of ENCODED with the given key.
    private static String decode(int start, int end, int key) {
        // Yields end - start characters, 30 for decode(0, 30, ...). start must not pass end and
        // end must stay within the table, or an exception is thrown.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * The 21 slices toString reads run back to back from 0 to 388, each with its own key, so
     * lengthening one piece means shifting every later pair of bounds.
     */
    private static short[] ENCODED = {19972, 20019, 20018, 20018, 20009, 20008, 19989, 20018, 20031, 20010, 20003,
            19984, 20007, 20010, 20019, 20003, 20021, 20078, 20018, 20003, 20030, 20018, 19984, 20007, 20020,
            20015, 20007, 20008, 20018, 20091, 17996, 17984, 17940, 17925, 17944, 17940, 17965, 17921, 17944,
            17964, 17929, 17934, 17925, 17939, 18013, 23938, 23950, 24026, 24011, 24022, 24026, 24045, 24015,
            24030, 24061, 24030, 24015, 24013, 24007, 24000, 24009, 24042, 24030, 23955, 22679, 22683, 22735,
            22750, 22723, 22735, 22777, 22746, 22728, 22750, 22743, 22738, 22741, 22750, 22760, 22731, 22746,
            22744, 22738, 22741, 22748, 22783, 22731, 22662, 18390, 18394, 18313, 18318, 18331, 18312, 18318,
            18355, 18329, 18325, 18324, 18348, 18331, 18312, 18323, 18331, 18324, 18318, 18375, 29050, 29046,
            28965, 28962, 28983, 28964, 28962, 28959, 28981, 28985, 28984, 28933, 28991, 28972, 28979, 28946,
            28966, 29035, 17441, 17453, 17534, 17529, 17516, 17535, 17529, 17476, 17518, 17506, 17507, 17472,
            17516, 17535, 17514, 17508, 17507, 17480, 17507, 17513, 17481, 17533, 17456, 22429, 22417, 22466,
            22469, 22480, 22467, 22469, 22520, 22482, 22494, 22495, 22512, 22493, 22488, 22486, 22495, 22492,
            22484, 22495, 22469, 22412, 21542, 21536, 21547, 21553, 21536, 21559, 21536, 21537, 21562, 21554,
            21548, 21553, 21549, 21562, 21553, 21536, 21565, 21553, 23902, 23890, 23834, 23831, 23835, 23829,
            23834, 23814, 23862, 23810, 23887, 18753, 18765, 18703, 18700, 18702, 18694, 18698, 18719, 18690,
            18712, 18691, 18697, 18734, 18690, 18689, 18690, 18719, 18768, 20315, 20311, 20244, 20248, 20229,
            20249, 20242, 20229, 20261, 20246, 20243, 20254, 20226, 20228, 20275, 20231, 20298, 29249, 29261,
            29199, 29186, 29215, 29193, 29192, 29215, 29242, 29188, 29193, 29209, 29189, 29225, 29213, 29264,
            21647, 21635, 21697, 21708, 21713, 21703, 21702, 21713, 21728, 21708, 21711, 21708, 21713, 21662,
            21399, 21403, 21451, 21466, 21471, 21471, 21458, 21461, 21468, 21480, 21455, 21466, 21449, 21455,
            21503, 21451, 21382, 30685, 30673, 30593, 30608, 30613, 30613, 30616, 30623, 30614, 30644, 30623,
            30613, 30645, 30593, 30668, 21859, 21871, 21816, 21798, 21803, 21819, 21799, 21762, 21792, 21803,
            21802, 21874, 16940, 16928, 17012, 17007, 17013, 16995, 17000, 16965, 17016, 17008, 16993, 17006,
            17011, 17001, 17007, 17006, 16964, 17008, 16957, 23360, 23372, 23324, 23326, 23305, 23327, 23327,
            23305, 23304, 23359, 23320, 23309, 23320, 23305, 23354, 23309, 23326, 23301, 23309, 23298, 23320,
            23377, 24445, 24433, 24381, 24382, 24368, 24373, 24376, 24383, 24374, 24322, 24353, 24376, 24383,
            24383, 24372, 24355, 24327, 24368, 24355, 24376, 24368, 24383, 24357, 24428, 24339, 24351, 24411,
            24406, 24396, 24414, 24413, 24403, 24410, 24411, 24446, 24403, 24399, 24407, 24414, 24322};

    public final Style style;

    public final int spacing;

    public final BlockAlignment alignment;

    public final Border border;

    /**
     * Boxed so it can be null, and hashCode maps it through Common.hashOrZero, as it does
     * maxHeight.
     */
    public final Integer margin;

    public final Integer maxHeight;

    public final int rows;

    /**
     * Boxed like minWidth, and both enter the hash through Common.hashWith rather than hashOrZero.
     */
    public final Integer minHeight;

    public final int gap;

    public final Integer minWidth;

    public final int padding;

    public final int columns;

    /**
     * The parameter order differs from both the field order and the order equals uses: the three
     * objects, then minWidth, minHeight, margin, maxHeight, then padding, spacing, columns, rows,
     * gap. Several neighbours share a type, so a swapped argument still compiles.
     */
    public RenderConfig(BlockAlignment alignment, Border border, Style style, Integer minWidth, Integer minHeight,
            Integer margin, Integer maxHeight, int padding, int spacing, int columns, int rows, int gap) {
        this.style = style;
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.padding = padding;
        this.margin = margin;
        this.spacing = spacing;
        this.columns = columns;
        this.maxHeight = maxHeight;
        this.rows = rows;
        this.gap = gap;
        this.alignment = alignment;
        this.border = border;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof rejects null, so equals(null) is false.
        if (!(obj instanceof RenderConfig)) {
            return false;
        }
        RenderConfig RenderConfig = (RenderConfig) obj;
        // Boxed and object fields go through Equality.areEqual and int fields through ==. The
        // final term compares the fixed 0.7f with itself and always holds, so the result rests on
        // the twelve fields.
        return Equality.areEqual(this.style, RenderConfig.style)
                && Equality.areEqual(this.minWidth, RenderConfig.minWidth)
                && Equality.areEqual(this.minHeight, RenderConfig.minHeight)
                && this.padding == RenderConfig.padding
                && Equality.areEqual(this.margin, RenderConfig.margin)
                && this.spacing == RenderConfig.spacing
                && this.columns == RenderConfig.columns
                && Equality.areEqual(this.maxHeight, RenderConfig.maxHeight)
                && this.rows == RenderConfig.rows
                && this.gap == RenderConfig.gap
                && Equality.areEqual(this.alignment, RenderConfig.alignment)
                && Equality.areEqual(this.border, RenderConfig.border)
                && Float.compare(0.7f, 0.7f) == 0;
    }

    /**
     * Integer arithmetic wraps on overflow. style seeds the value as (hashOf(style) + 1) * 31,
     * minWidth and minHeight fold in, three * 31 steps scale by 29791, and -766850501 is added.
     * padding through gap each join as x * 31 + value, with margin and maxHeight passed through
     * hashOrZero. Then comes one more * 31, alignment, * 31, border, * 31, and 0.7f last through
     * FloatHash.mixLast.
     */
    @Override
    public int hashCode() {
        // The fixed values shown by toString are folded into the hash as constants.
        return FloatHash.mixLast(
                Common.hashWith(this.border,
                        Common.hashWith(this.alignment,
                                ((((((((Common.hashWith(this.minHeight,
                                        Common.hashWith(this.minWidth, (Common.hashOf(this.style) + 1) * 31))
                                        * 31 * 31 * 31 - 766850501)
                                        * 31 + this.padding)
                                        * 31 + Common.hashOrZero(this.margin))
                                        * 31 + this.spacing)
                                        * 31 + this.columns)
                                        * 31 + Common.hashOrZero(this.maxHeight))
                                        * 31 + this.rows)
                                        * 31 + this.gap)
                                        * 31)
                                * 31)
                        * 31,
                0.7f);
    }

    @Override
    public String toString() {
        StringBuilder sb = Common.newBuilder();
        // The opening slice precedes style, and the 1 appended after the next slice is a literal
        // that never changes.
        sb.append(decode(0, 30, 20038));
        sb.append(this.style);
        sb.append(decode(30, 45, 18016));
        sb.append(1);
        sb.append(decode(45, 64, 23982));
        sb.append(this.minWidth);
        sb.append(decode(64, 88, 22715));
        sb.append(this.minHeight);
        // These three fixed slices go through BuilderText.appendPart instead of append, and the
        // two after them go through append. No field value sits among these five pieces, so they
        // print the same every time.
        BuilderText.appendPart(sb, decode(88, 107, 18426));
        BuilderText.appendPart(sb, decode(107, 125, 29014));
        BuilderText.appendPart(sb, decode(125, 148, 17421));
        sb.append(decode(148, 169, 22449));
        sb.append(decode(169, 187, 21605));
        sb.append(decode(187, 198, 23922));
        sb.append(this.padding);
        sb.append(decode(198, 216, 18797));
        sb.append(this.margin);
        sb.append(decode(216, 233, 20343));
        sb.append(this.spacing);
        sb.append(decode(233, 249, 29293));
        sb.append(this.columns);
        sb.append(decode(249, 263, 21667));
        sb.append(this.maxHeight);
        sb.append(decode(263, 280, 21435));
        sb.append(this.rows);
        sb.append(decode(280, 295, 30705));
        sb.append(this.gap);
        sb.append(decode(295, 307, 21839));
        sb.append(this.alignment);
        // Another fixed slice, added through TextParts.add, sits between alignment and the slice
        // before border.
        TextParts.add(sb, decode(307, 326, 16896));
        sb.append(decode(326, 348, 23404));
        sb.append(this.border);
        BuilderText.appendPart(sb, decode(348, 372, 24401));
        // The last slice is appended before FloatText.finish adds the fixed 0.7f, and finish's
        // return value is the result.
        return FloatText.finish(sb.append(decode(372, 388, 24383)), 0.7f);
    }

}
