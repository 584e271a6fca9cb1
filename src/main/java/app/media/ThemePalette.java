/*
 * Holds eight colour triples and six float pairs as an immutable value, with value equality, a
 * matching hash, and a labelled text form. Callers either pass all fourteen values to the main
 * constructor or use the no-argument constructor. The no-argument constructor routes through the
 * marker constructor, which ignores its arguments and supplies built-in values. The main
 * constructor hands every argument to check helpers before storing it, and it is the only place
 * fields are assigned. equals, hashCode and toString all walk the same fourteen fields in the same
 * order: the colours first, then the ranges.
 */
package app.media;

import kotlin.Triple;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ThemePalette {
    /**
     * Colour fields are assigned once in the main constructor and read by equals, hashCode and
     * toString.
     */
    public final Triple colorPrimary;
    public final Triple colorSecondary;
    public final Triple colorTertiary;
    public final Triple colorQuaternary;
    public final Triple colorQuinary;
    public final Triple colorSenary;
    public final Triple colorSeptenary;
    public final Triple colorOctonary;
    /**
     * The six float pairs follow the colours in every comparison, hash and printout, so their
     * order here is the order those methods use.
     */
    public final Pair4 rangeOne;
    public final Pair4 rangeTwo;
    public final Pair4 rangeThree;
    public final Pair4 rangeFour;
    public final Pair4 rangeFive;
    public final Pair4 rangeSix;
    /**
     * Read only through decode. toString uses fourteen back-to-back slices of this array, from 0
     * to 352, one label before each field.
     */
    private static short[] ENCODED = {17176, 17206, 17205, 17208, 17162, 17192, 17205, 17194, 17215, 17192, 17198, 17203,
            17215, 17193, 17266, 17214, 17215, 17212, 17211, 17199, 17206, 17198, 17173, 17199, 17198, 17215, 17192,
            17161, 17209, 17211, 17206, 17215, 17255, 30250, 30246, 30306, 30307, 30304, 30311, 30323, 30314, 30322,
            30287, 30312, 30312, 30307, 30324, 30293, 30309, 30311, 30314, 30307, 30267, 18411, 18407, 18339, 18350,
            18356, 18340, 18344, 18345, 18345, 18338, 18340, 18355, 18338, 18339, 18312, 18354, 18355, 18338, 18357,
            18324, 18340, 18342, 18347, 18338, 18426, 16761, 16757, 16689, 16700, 16678, 16694, 16698, 16699, 16699,
            16688, 16694, 16673, 16688, 16689, 16668, 16699, 16699, 16688, 16679, 16646, 16694, 16692, 16697, 16688,
            16744, 23201, 23213, 23265, 23268, 23294, 23289, 23272, 23267, 23268, 23267, 23274, 23234, 23288, 23289,
            23272, 23295, 23262, 23278, 23276, 23265, 23272, 23216, 18558, 18546, 18494, 18491, 18465, 18470, 18487,
            18492, 18491, 18492, 18485, 18448, 18483, 18465, 18487, 18459, 18492, 18492, 18487, 18464, 18433, 18481,
            18483, 18494, 18487, 18543, 29680, 29692, 29614, 29625, 29615, 29612, 29619, 29618, 29624, 29621, 29618,
            29627, 29598, 29629, 29615, 29625, 29587, 29609, 29608, 29625, 29614, 29583, 29631, 29629, 29616, 29625,
            29665, 29197, 29185, 29267, 29252, 29266, 29265, 29262, 29263, 29253, 29256, 29263, 29254, 29288, 29263,
            29263, 29252, 29267, 29298, 29250, 29248, 29261, 29252, 29212, 17200, 17212, 17264, 17269, 17263, 17256,
            17273, 17266, 17269, 17266, 17275, 17231, 17260, 17273, 17273, 17272, 17230, 17277, 17266, 17275, 17273,
            17185, 19913, 19909, 19863, 19840, 19862, 19861, 19850, 19851, 19841, 19852, 19851, 19842, 19894, 19861,
            19840, 19840, 19841, 19895, 19844, 19851, 19842, 19840, 19928, 17044, 17048, 17102, 17111, 17108, 17101,
            17109, 17117, 17130, 17113, 17110, 17119, 17117, 17143, 17101, 17100, 17117, 17098, 17148, 17105, 17099,
            17100, 17111, 17098, 17100, 17105, 17111, 17110, 17029, 23583, 23571, 23621, 23644, 23647, 23622, 23646,
            23638, 23649, 23634, 23645, 23636, 23638, 23674, 23645, 23645, 23638, 23617, 23671, 23642, 23616, 23623,
            23644, 23617, 23623, 23642, 23644, 23645, 23566, 24240, 24252, 24298, 24307, 24304, 24297, 24305, 24313,
            24270, 24317, 24306, 24315, 24313, 24275, 24297, 24296, 24313, 24302, 24271, 24319, 24317, 24304, 24313,
            24225, 30376, 30372, 30450, 30443, 30440, 30449, 30441, 30433, 30422, 30437, 30442, 30435, 30433, 30413,
            30442, 30442, 30433, 30454, 30423, 30439, 30437, 30440, 30433, 30393};
    /**
     * The 0 argument is forwarded to the companion's constructor unchanged.
     */
    public static final PaletteCompanion Companion = new PaletteCompanion(0);
    /**
     * The marker constructor does not read these constants and builds its own values. Its
     * secondary colour uses 0.592F rather than 0.546F, so a default palette and these presets need
     * not match.
     */
    public static final Triple PRESET_COLOR_PRIMARY = ArrayBuilder.triple(0.8F);
    public static final Triple PRESET_COLOR_SECONDARY = ArrayBuilder.triple(0.546F);
    public static final Triple PRESET_COLOR_TERTIARY = ArrayBuilder.triple(0.92F);
    public static final Triple PRESET_COLOR_QUATERNARY = new Triple(Float.valueOf(0.674F), Float.valueOf(0.701F), Float.valueOf(0.738F));
    public static final Triple PRESET_COLOR_QUINARY = ArrayBuilder.triple(0.9F);
    public static final Triple PRESET_COLOR_SENARY = new Triple(Float.valueOf(0.618F), Float.valueOf(0.618F), Float.valueOf(0.618F));
    public static final Triple PRESET_COLOR_SEPTENARY = ArrayBuilder.triple(0.82F);
    public static final Triple PRESET_COLOR_OCTONARY = new Triple(Float.valueOf(0.618F), Float.valueOf(0.618F), Float.valueOf(0.618F));
    /**
     * Each preset range is created once when the class loads and shared by every reader of the
     * constant.
     */
    public static final Pair4 PRESET_RANGE_ONE = ArrayBuilder.pair(1.5F, 3.9F);
    public static final Pair4 PRESET_RANGE_TWO = ArrayBuilder.pair(2.5F, 4.5F);
    public static final Pair4 PRESET_RANGE_THREE = ArrayBuilder.pair(Float.valueOf(8.0F), 12.0F);
    public static final Pair4 PRESET_RANGE_FOUR = ArrayBuilder.pair(Float.valueOf(8.0F), 12.5F);
    public static final Pair4 PRESET_RANGE_FIVE = ArrayBuilder.pair(0.79F, 0.85F);
    public static final Pair4 PRESET_RANGE_SIX = ArrayBuilder.pair(0.72F, 0.7F);

    /**
     * Same scheme as elsewhere: XOR each short in [start, end) with key and keep the low 16 bits.
     * An index past the array throws ArrayIndexOutOfBoundsException.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char)(ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    public ThemePalette() {
        // Passes fourteen nulls, a null marker and a mask to the marker constructor, which
        // discards all of them and supplies defaults.
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 16383);
    }

    /**
     * Parameters list the ranges before the colours, while the fields, equals and toString put the
     * colours first. Callers must follow this parameter order.
     */
    public ThemePalette(Pair4 rangeOne, Pair4 rangeTwo, Pair4 rangeThree, Pair4 rangeFour, Pair4 rangeFive, Pair4 rangeSix, Triple colorPrimary, Triple colorSecondary, Triple colorTertiary, Triple colorQuaternary, Triple colorQuinary, Triple colorSenary, Triple colorSeptenary, Triple colorOctonary) {
        // Every one of the fourteen arguments reaches a check helper before any field is set, so a
        // rejected argument leaves no half-built object.
        ArgumentChecks.checkNotNull(colorPrimary, colorSecondary, colorTertiary, colorQuaternary, colorQuinary);
        MiscUtil.checkNotNullPair(colorSenary, colorSeptenary);
        SharedChecks.checkParameters(colorOctonary, rangeOne, rangeTwo, rangeThree, rangeFour);
        SharedChecks.checkParameter(rangeFive, 13);
        SharedChecks.checkParameter(rangeSix, 14);
        // Fields are assigned only here, so each instance keeps the references it was given for
        // its whole life.
        this.colorPrimary = colorPrimary;
        this.colorSecondary = colorSecondary;
        this.colorTertiary = colorTertiary;
        this.colorQuaternary = colorQuaternary;
        this.colorQuinary = colorQuinary;
        this.colorSenary = colorSenary;
        this.colorSeptenary = colorSeptenary;
        this.colorOctonary = colorOctonary;
        this.rangeOne = rangeOne;
        this.rangeTwo = rangeTwo;
        this.rangeThree = rangeThree;
        this.rangeFour = rangeFour;
        this.rangeFive = rangeFive;
        this.rangeSix = rangeSix;
    }

    // Always builds the palette from its default values.
    public ThemePalette(Pair4 rangeOne, Pair4 rangeTwo, Pair4 rangeThree, Pair4 rangeFour, Pair4 rangeFive, Pair4 rangeSix, Triple colorPrimary, Triple colorSecondary, Triple colorTertiary, Triple colorQuaternary, Triple colorQuinary, Triple colorSenary, Triple colorSeptenary, Triple colorOctonary, DefaultConstructorMarker marker, int mask) {
        // The marker and mask are never read. Each call creates new Triple and Pair4 instances, so
        // two default palettes share no objects but are still expected to compare equal.
        this(ArrayBuilder.pair(1.5F, 3.9F),
                ArrayBuilder.pair(2.5F, 4.5F),
                ArrayBuilder.pair(Float.valueOf(8.0F), 12.0F),
                ArrayBuilder.pair(Float.valueOf(8.0F), 12.5F),
                ArrayBuilder.pair(Float.valueOf(0.79F), 0.85F),
                ArrayBuilder.pair(Float.valueOf(0.72F), 0.7F),
                new Triple(Float.valueOf(0.8F), Float.valueOf(0.8F), Float.valueOf(0.8F)),
                ArrayBuilder.triple(0.592F),
                ArrayBuilder.triple(0.92F),
                new Triple(Float.valueOf(0.73F), Float.valueOf(0.76F), Float.valueOf(0.8F)),
                ArrayBuilder.triple(0.9F),
                new Triple(Float.valueOf(0.67F), Float.valueOf(0.67F), Float.valueOf(0.67F)),
                ArrayBuilder.triple(0.82F),
                new Triple(Float.valueOf(0.67F), Float.valueOf(0.67F), Float.valueOf(0.67F)));
    }

    /**
     * Compares the same fourteen fields that hashCode mixes, so two equal palettes feed identical
     * inputs to the hash.
     */
    @Override
    public boolean equals(Object other) {
        boolean result = true;
        // A palette compared with itself returns true at once without touching any field.
        if(this != other) {
            // A null or a non-ThemePalette argument fails instanceof and falls through to return
            // false.
            if((other instanceof ThemePalette)) {
                // Checks stop at the first differing field. For example, palettes differing only
                // in rangeTwo pass all eight colour checks and rangeOne, then get false.
                if(!SharedChecks.areEqual(this.colorPrimary, ((ThemePalette)other).colorPrimary)) {
                    result = false;
                }
                else if(!SharedChecks.areEqual(this.colorSecondary, ((ThemePalette)other).colorSecondary)) {
                    result = false;
                }
                else if(!SharedChecks.areEqual(this.colorTertiary, ((ThemePalette)other).colorTertiary)) {
                    result = false;
                }
                else if(!SharedChecks.areEqual(this.colorQuaternary, ((ThemePalette)other).colorQuaternary)) {
                    result = false;
                }
                else if(!SharedChecks.areEqual(this.colorQuinary, ((ThemePalette)other).colorQuinary)) {
                    result = false;
                }
                else if(!SharedChecks.areEqual(this.colorSenary, ((ThemePalette)other).colorSenary)) {
                    result = false;
                }
                else if(!SharedChecks.areEqual(this.colorSeptenary, ((ThemePalette)other).colorSeptenary)) {
                    result = false;
                }
                else if(!SharedChecks.areEqual(this.colorOctonary, ((ThemePalette)other).colorOctonary)) {
                    result = false;
                }
                else if(!SharedChecks.areEqual(this.rangeOne, ((ThemePalette)other).rangeOne)) {
                    result = false;
                }
                else if(!SharedChecks.areEqual(this.rangeTwo, ((ThemePalette)other).rangeTwo)) {
                    result = false;
                }
                else if(!SharedChecks.areEqual(this.rangeThree, ((ThemePalette)other).rangeThree)) {
                    result = false;
                }
                else if(!SharedChecks.areEqual(this.rangeFour, ((ThemePalette)other).rangeFour)) {
                    result = false;
                }
                else if(!SharedChecks.areEqual(this.rangeFive, ((ThemePalette)other).rangeFive)) {
                    result = false;
                }
                else if(!SharedChecks.areEqual(this.rangeSix, ((ThemePalette)other).rangeSix)) {
                    result = false;
                }

                // Reached only when other is a ThemePalette; result stays true only if all
                // fourteen checks passed.
                return result;
            }

            return false;
        }

        return result;
    }

    @Override
    public int hashCode() {
        // Starts from colorPrimary's hash and folds in each later field through nested combineHash
        // calls, ending with rangeSix in finalHash. Changing the field order changes every hash
        // value.
        return SharedHelpers.finalHash(this.rangeSix, SharedHelpers.combineHash(this.rangeFive, SharedHelpers.combineHash(this.rangeFour, SharedHelpers.combineHash(this.rangeThree, SharedHelpers.combineHash(this.rangeTwo, SharedHelpers.combineHash(this.rangeOne, SharedHelpers.combineHash(this.colorOctonary, SharedHelpers.combineHash(this.colorSeptenary, SharedHelpers.combineHash(this.colorSenary, SharedHelpers.combineHash(this.colorQuinary, SharedHelpers.combineHash(this.colorQuaternary, SharedHelpers.combineHash(this.colorTertiary, SharedHelpers.combineHash(this.colorSecondary, SharedHelpers.hashOf(this.colorPrimary))))))))))))));
    }

    @Override
    public String toString() {
        // Builds label/value pairs in the same field order as equals, colours first and then
        // ranges.
        StringBuilder builder = SharedHelpers.newStringBuilder();
        // Each decode call yields the label printed before the following field; its slice bounds
        // and key must stay paired exactly.
        builder.append(decode(0, 33, 17242));
        builder.append(this.colorPrimary);
        builder.append(decode(33, 53, 30214));
        builder.append(this.colorSecondary);
        builder.append(decode(53, 78, 18375));
        builder.append(this.colorTertiary);
        builder.append(decode(78, 103, 16725));
        builder.append(this.colorQuaternary);
        builder.append(decode(103, 125, 23181));
        builder.append(this.colorQuinary);
        builder.append(decode(125, 151, 18514));
        builder.append(this.colorSenary);
        builder.append(decode(151, 178, 29660));
        builder.append(this.colorSeptenary);
        builder.append(decode(178, 201, 29217));
        builder.append(this.colorOctonary);
        builder.append(decode(201, 223, 17180));
        builder.append(this.rangeOne);
        builder.append(decode(223, 246, 19941));
        builder.append(this.rangeTwo);
        builder.append(decode(246, 275, 17080));
        builder.append(this.rangeThree);
        builder.append(decode(275, 304, 23603));
        builder.append(this.rangeFour);
        builder.append(decode(304, 328, 24220));
        builder.append(this.rangeFive);
        builder.append(decode(328, 352, 30340));
        // The last field goes through appendClosing, which receives the builder and produces the
        // returned String.
        return ComposeChanges.appendClosing(this.rangeSix, builder);
    }
}
