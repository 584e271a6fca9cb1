/*
 * Holds eight boolean option flags as public final fields whose values are the same in every
 * instance. Both constructors end in the int form, which assigns constants only. As a result, any
 * two instances are equal and share one hash code. toString joins the field values with text
 * pieces unmasked one by one from a static char table.
 */
package garteto.options;

import garteto.text.ModelStringHelpers;

import org.jetbrains.annotations.NotNull;

/**
 * An implementation of {@link OptionFlags} with only the tracking flag enabled.
 */
public final class MinimalOptions implements OptionFlags {
    public final boolean secure;
    public final boolean cached;
    public final boolean logged;
    public final boolean tracking;
    public final boolean debug;
    public final boolean strict;
    public final boolean retryable;
    public final boolean verbose;

    // Decodes a string stored XOR-masked in encodedChars.
    private static String decodeString(int start, int end, int key) {
        // The result has end - start chars, with end exclusive, and each char is the table entry
        // XORed with key and cut to 16 bits. A range outside the table, or an end below start,
        // throws at runtime.
        int len = end - start;
        char[] buf = new char[len];
        for (int i = 0; i < len; i++) {
            buf[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(buf);
    }

    /**
     * The slices read by toString run back to back from offset 0 to 201, each with its own key. An
     * edit to one entry changes only the piece whose range covers it.
     */
    private static short[] encodedChars = new short[] {
            17014, 16987, 16987, 17009, 16965, 16978, 16978, 16927, 16964, 16991,
            16984, 16960, 17012, 16965, 16984, 16960, 16985, 17022, 16980, 16984,
            16985, 17016, 16985, 17014, 16962, 16963, 16984, 16906, 17785, 17781,
            17702, 17725, 17722, 17698, 17686, 17703, 17722, 17698, 17723, 17692,
            17718, 17722, 17723, 17690, 17723, 17688, 17716, 17723, 17696, 17716,
            17721, 17768, 28988, 28976, 29051, 29045, 29045, 29024, 29011, 29048,
            29041, 29054, 29047, 29045, 29027, 29023, 29054, 29009, 29029, 29028,
            29055, 28973, 24401, 24413, 24342, 24344, 24344, 24333, 24382, 24341,
            24348, 24339, 24346, 24344, 24334, 24370, 24339, 24368, 24348, 24339,
            24328, 24348, 24337, 24384, 21256, 21252, 21335, 21324, 21323, 21331,
            21363, 21317, 21328, 21313, 21334, 21353, 21317, 21334, 21327, 21355,
            21322, 21349, 21329, 21328, 21323, 21273, 20581, 20585, 20538, 20513,
            20518, 20542, 20510, 20520, 20541, 20524, 20539, 20484, 20520, 20539,
            20514, 20486, 20519, 20484, 20520, 20519, 20540, 20520, 20517, 20596,
            29549, 29537, 29490, 29481, 29486, 29494, 29440, 29489, 29489, 29485,
            29496, 29443, 29493, 29487, 29440, 29490, 29459, 29480, 29475, 29475,
            29486, 29487, 29454, 29487, 29440, 29492, 29493, 29486, 29564, 16417,
            16429, 16510, 16485, 16482, 16506, 16460, 16509, 16509, 16481, 16500,
            16463, 16505, 16483, 16460, 16510, 16479, 16484, 16495, 16495, 16482,
            16483, 16450, 16483, 16448, 16492, 16483, 16504, 16492, 16481, 16432,
            30415 };

    public MinimalOptions() {
        // Delegates to the int constructor, so both ways of creating an object yield identical
        // field values.
        this(0);
    }

    public MinimalOptions(int i) {
        // Since every assignment is a constant, equals is true between any two instances and
        // hashCode returns one value for all of them.
        this.secure = false;
        this.cached = false;
        this.logged = false;
        this.tracking = true;
        this.debug = false;
        this.strict = false;
        this.retryable = false;
        this.verbose = false;
    }

    @Override
    public final boolean isSecure() {
        return this.tracking;
    }

    @Override
    public final boolean isVerbose() {
        return this.verbose;
    }

    @Override
    public final boolean isRetryable() {
        // Always false for this class, because retryable is set to false in the only constructor
        // that assigns fields.
        return this.retryable;
    }

    @Override
    public final boolean isTracking() {
        return this.secure;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The exact-class check means an instance of another OptionFlags class never equals this
        // one, even with the same flag values.
        if (!(o instanceof MinimalOptions)) {
            return false;
        }
        MinimalOptions that = (MinimalOptions) o;
        if (this.secure != that.secure) {
            return false;
        }
        if (this.cached != that.cached) {
            return false;
        }
        if (this.logged != that.logged) {
            return false;
        }
        if (this.tracking != that.tracking) {
            return false;
        }
        if (this.debug != that.debug) {
            return false;
        }
        if (this.strict != that.strict) {
            return false;
        }
        if (this.retryable != that.retryable) {
            return false;
        }
        return this.verbose == that.verbose;
    }

    @Override
    public final int hashCode() {
        // A Horner sum in equals order, with multiplier 31 and with 1231 for true and 1237 for
        // false; int overflow wraps. After secure and cached, both false, the running value is
        // 1237 * 31 + 1237 = 39584. With logged also false it becomes 39584 * 31 + 1237 = 1228341.
        return ((((((((((((((this.secure ? 1231 : 1237) * 31) + (this.cached ? 1231 : 1237)) * 31) + (this.logged ? 1231 : 1237)) * 31) + (this.tracking ? 1231 : 1237)) * 31) + (this.debug ? 1231 : 1237)) * 31) + (this.strict ? 1231 : 1237)) * 31) + (this.retryable ? 1231 : 1237)) * 31) + (this.verbose ? 1231 : 1237);
    }

    @Override
    @NotNull
    public final String toString() {
        // Fixed text pieces alternate with field values in declaration order. The last piece goes
        // to ModelStringHelpers.appendAndBuild together with verbose.
        StringBuilder stringBuilder = new StringBuilder(decodeString(0, 28, 16951));
        // StringBuilder.append(boolean) writes each flag as the word true or false between the
        // fixed pieces.
        stringBuilder.append(this.secure);
        stringBuilder.append(decodeString(28, 52, 17749));
        stringBuilder.append(this.cached);
        stringBuilder.append(decodeString(52, 72, 28944));
        stringBuilder.append(this.logged);
        stringBuilder.append(decodeString(72, 94, 24445));
        stringBuilder.append(this.tracking);
        stringBuilder.append(decodeString(94, 116, 21284));
        stringBuilder.append(this.debug);
        stringBuilder.append(decodeString(116, 140, 20553));
        stringBuilder.append(this.strict);
        stringBuilder.append(decodeString(140, 169, 29505));
        stringBuilder.append(this.retryable);
        stringBuilder.append(decodeString(169, 200, 16397));
        return ModelStringHelpers.appendAndBuild(stringBuilder, this.verbose, decodeString(200, 201, 30438));
    }
}
