/*
 * Holds eight boolean option flags as public final fields, set once and never changed. Only four
 * can vary: secure, debug and retryable follow bits of an int mask, and tracking follows a caller
 * flag unless the mask forces it off. cached, logged, strict and verbose are always false. equals
 * and hashCode both cover all eight fields in the same order, and toString interleaves them with
 * text pieces unmasked from a static char table.
 */
package garteto.options;

import garteto.text.ModelStringHelpers;

import org.jetbrains.annotations.NotNull;

/**
 * An immutable implementation of {@link OptionFlags}.
 */
public final class ConfigurableOptions implements OptionFlags {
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
        // XORed with key and cut to 16 bits. Offsets outside the table, or an end below start,
        // throw at runtime.
        int len = end - start;
        char[] buf = new char[len];
        for (int i = 0; i < len; i++) {
            buf[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(buf);
    }

    /**
     * The slices read by toString run back to back from offset 0 to 205, and each is unmasked with
     * its own key. An edit here changes only the piece whose range covers that entry.
     */
    private static short[] encodedChars = new short[] {
            18961, 18981, 18980, 19007, 18944, 18978, 18997, 19005, 19001, 18981,
            19005, 19064, 18979, 19000, 19007, 18983, 18963, 18978, 19007, 18983,
            19006, 18969, 18995, 19007, 19006, 18975, 19006, 18961, 18981, 18980,
            19007, 19053, 19094, 19098, 19145, 19154, 19157, 19149, 19193, 19144,
            19157, 19149, 19156, 19187, 19161, 19157, 19156, 19189, 19156, 19191,
            19163, 19156, 19151, 19163, 19158, 19079, 21471, 21459, 21400, 21398,
            21398, 21379, 21424, 21403, 21394, 21405, 21396, 21398, 21376, 21436,
            21405, 21426, 21382, 21383, 21404, 21454, 28887, 28891, 28816, 28830,
            28830, 28811, 28856, 28819, 28826, 28821, 28828, 28830, 28808, 28852,
            28821, 28854, 28826, 28821, 28814, 28826, 28823, 28870, 24142, 24130,
            24081, 24074, 24077, 24085, 24117, 24067, 24086, 24071, 24080, 24111,
            24067, 24080, 24073, 24109, 24076, 24099, 24087, 24086, 24077, 24159,
            21646, 21634, 21713, 21706, 21709, 21717, 21749, 21699, 21718, 21703,
            21712, 21743, 21699, 21712, 21705, 21741, 21708, 21743, 21699, 21708,
            21719, 21699, 21710, 21663, 17891, 17903, 17852, 17831, 17824, 17848,
            17806, 17855, 17855, 17827, 17846, 17805, 17851, 17825, 17806, 17852,
            17821, 17830, 17837, 17837, 17824, 17825, 17792, 17825, 17806, 17850,
            17851, 17824, 17906, 30325, 30329, 30250, 30257, 30262, 30254, 30232,
            30249, 30249, 30261, 30240, 30235, 30253, 30263, 30232, 30250, 30219,
            30256, 30267, 30267, 30262, 30263, 30230, 30263, 30228, 30264, 30263,
            30252, 30264, 30261, 30308, 29396 };

    public ConfigurableOptions() {
        // Mask 255 sets every tested bit, so secure, debug and retryable come out true and
        // tracking is forced false. The passed false never decides anything, and the result equals
        // new ConfigurableOptions(true, 255).
        this(false, 255);
    }

    // Bits of mask decide the secure, debug and retryable flags; bit 8 clears tracking.
    public ConfigurableOptions(boolean tracking, int mask) {
        // Only bits 0x01, 0x08, 0x10 and 0x40 are read; any other bits are ignored. Example:
        // tracking true with mask 0x41 gives secure true, tracking true, debug false and retryable
        // true. With mask 0x49 tracking becomes false instead.
        this.secure = (mask & 1) != 0;
        this.cached = false;
        this.logged = false;
        this.tracking = (mask & 8) != 0 ? false : tracking;
        this.debug = (mask & 0x10) != 0;
        this.strict = false;
        this.retryable = (mask & 0x40) != 0;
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
        // one, even when every flag value matches.
        if (!(o instanceof ConfigurableOptions)) {
            return false;
        }
        ConfigurableOptions that = (ConfigurableOptions) o;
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
        // A Horner sum over the fields in equals order, with multiplier 31 and with 1231 for true
        // and 1237 for false as Boolean.hashCode gives; int overflow wraps silently. Example:
        // secure and cached both false give 1237 * 31 + 1237 = 39584 after the first two fields.
        // Equal objects therefore always hash alike.
        return ((((((((((((((this.secure ? 1231 : 1237) * 31) + (this.cached ? 1231 : 1237)) * 31) + (this.logged ? 1231 : 1237)) * 31) + (this.tracking ? 1231 : 1237)) * 31) + (this.debug ? 1231 : 1237)) * 31) + (this.strict ? 1231 : 1237)) * 31) + (this.retryable ? 1231 : 1237)) * 31) + (this.verbose ? 1231 : 1237);
    }

    @Override
    @NotNull
    public final String toString() {
        // Fixed text pieces alternate with field values in declaration order. The last piece goes
        // to ModelStringHelpers.appendAndBuild together with verbose.
        StringBuilder stringBuilder = new StringBuilder(decodeString(0, 32, 19024));
        // StringBuilder.append(boolean) writes each flag as the word true or false between the
        // fixed pieces.
        stringBuilder.append(this.secure);
        stringBuilder.append(decodeString(32, 56, 19130));
        stringBuilder.append(this.cached);
        stringBuilder.append(decodeString(56, 76, 21491));
        stringBuilder.append(this.logged);
        stringBuilder.append(decodeString(76, 98, 28923));
        stringBuilder.append(this.tracking);
        stringBuilder.append(decodeString(98, 120, 24162));
        stringBuilder.append(this.debug);
        stringBuilder.append(decodeString(120, 144, 21666));
        stringBuilder.append(this.strict);
        stringBuilder.append(decodeString(144, 173, 17871));
        stringBuilder.append(this.retryable);
        stringBuilder.append(decodeString(173, 204, 30297));
        return ModelStringHelpers.appendAndBuild(stringBuilder, this.verbose, decodeString(204, 205, 29437));
    }
}
