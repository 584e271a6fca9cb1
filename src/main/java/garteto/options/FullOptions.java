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
 * An implementation of {@link OptionFlags} with the tracking, debug, strict, retryable and verbose flags enabled.
 */
public final class FullOptions implements OptionFlags {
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
     * The slices read by toString run back to back from offset 0 to 204, each unmasked with its
     * own key. Changing one entry alters only the piece that covers it.
     */
    private static short[] encodedChars = new short[] {
            23420, 23377, 23377, 23405, 23375, 23384, 23376, 23380, 23368, 23376,
            23317, 23374, 23381, 23378, 23370, 23422, 23375, 23378, 23370, 23379,
            23412, 23390, 23378, 23379, 23410, 23379, 23420, 23368, 23369, 23378,
            23296, 21150, 21138, 21185, 21210, 21213, 21189, 21233, 21184, 21213,
            21189, 21212, 21243, 21201, 21213, 21212, 21245, 21212, 21247, 21203,
            21212, 21191, 21203, 21214, 21135, 22117, 22121, 22050, 22060, 22060,
            22073, 22026, 22049, 22056, 22055, 22062, 22060, 22074, 22022, 22055,
            22024, 22076, 22077, 22054, 22132, 28733, 28721, 28794, 28788, 28788,
            28769, 28754, 28793, 28784, 28799, 28790, 28788, 28770, 28766, 28799,
            28764, 28784, 28799, 28772, 28784, 28797, 28716, 17985, 17997, 17950,
            17925, 17922, 17946, 17978, 17932, 17945, 17928, 17951, 17952, 17932,
            17951, 17926, 17954, 17923, 17964, 17944, 17945, 17922, 18000, 23996,
            23984, 24035, 24056, 24063, 24039, 24007, 24049, 24036, 24053, 24034,
            24029, 24049, 24034, 24059, 24031, 24062, 24029, 24049, 24062, 24037,
            24049, 24060, 23981, 22088, 22084, 22039, 22028, 22027, 22035, 22053,
            22036, 22036, 22024, 22045, 22054, 22032, 22026, 22053, 22039, 22070,
            22029, 22022, 22022, 22027, 22026, 22059, 22026, 22053, 22033, 22032,
            22027, 22105, 28727, 28731, 28776, 28787, 28788, 28780, 28762, 28779,
            28779, 28791, 28770, 28761, 28783, 28789, 28762, 28776, 28745, 28786,
            28793, 28793, 28788, 28789, 28756, 28789, 28758, 28794, 28789, 28782,
            28794, 28791, 28710, 20586 };

    public FullOptions() {
        // Delegates to the int constructor, so both ways of creating an object yield identical
        // field values.
        this(0);
    }

    public FullOptions(int i) {
        // Since every assignment is a constant, equals is true between any two instances and
        // hashCode returns one value for all of them.
        this.secure = false;
        this.cached = false;
        this.logged = false;
        this.tracking = true;
        this.debug = true;
        this.strict = true;
        this.retryable = true;
        this.verbose = true;
    }

    @Override
    public final boolean isSecure() {
        return this.tracking;
    }

    @Override
    public final boolean isVerbose() {
        // Always true for this class, because verbose is set to true in the only constructor that
        // assigns fields.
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
        // one, even with the same flag values.
        if (!(o instanceof FullOptions)) {
            return false;
        }
        FullOptions that = (FullOptions) o;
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
        StringBuilder stringBuilder = new StringBuilder(decodeString(0, 31, 23357));
        // StringBuilder.append(boolean) writes each flag as the word true or false between the
        // fixed pieces.
        stringBuilder.append(this.secure);
        stringBuilder.append(decodeString(31, 55, 21170));
        stringBuilder.append(this.cached);
        stringBuilder.append(decodeString(55, 75, 22089));
        stringBuilder.append(this.logged);
        stringBuilder.append(decodeString(75, 97, 28689));
        stringBuilder.append(this.tracking);
        stringBuilder.append(decodeString(97, 119, 18029));
        stringBuilder.append(this.debug);
        stringBuilder.append(decodeString(119, 143, 23952));
        stringBuilder.append(this.strict);
        stringBuilder.append(decodeString(143, 172, 22116));
        stringBuilder.append(this.retryable);
        stringBuilder.append(decodeString(172, 203, 28699));
        return ModelStringHelpers.appendAndBuild(stringBuilder, this.verbose, decodeString(203, 204, 20547));
    }
}
