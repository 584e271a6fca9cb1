/*
 * A value object holding a Grade and a WeightedPriority, with the priority stored in the field
 * named mode and the grade in the field named policy. The no-argument constructor delegates to the
 * two-argument one, and equals, hashCode and toString all use both fields.
 */
package app.media;

public final class Config {
    public final WeightedPriority mode;
    public final Grade policy;

    /**
     * Returns the characters of encoded from index i up to but excluding i2, each XOR-ed with i3.
     */
    private static final String decode(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encoded[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    /**
     * Defaults to Grade.FIRST and WeightedPriority.NORMAL.
     */
    public Config() {
        this(Grade.FIRST, WeightedPriority.NORMAL);
    }

    public Config(Grade grade, WeightedPriority weightedPriority) {
        // Only grade goes through Checks.checkParameter; weightedPriority is stored without that check.
        Checks.checkParameter(grade, 2);
        this.mode = weightedPriority;
        this.policy = grade;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            // Two configs are equal only when both mode and policy match, each compared through
            // Checks.areEqual.
            return (obj instanceof Config) && Checks.areEqual(this.mode, ((Config) obj).mode) && Checks.areEqual(this.policy, ((Config) obj).policy);
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash starts from mode and then combines in policy, so the value depends on which
        // field is folded in first.
        int hash = CoreHelpers.initialHash(this.mode);
        return CoreHelpers.combineHash(this.policy, hash);
    }

    @Override
    public String toString() {
        StringBuilder builder = CoreHelpers.newStringBuilder();
        builder.append(decode(0, 15, 29376));
        builder.append(decode(15, 27, 18386));
        builder.append(this.mode);
        builder.append(decode(27, 39, 19067));
        builder.append(this.policy);
        // The last two table entries supply the closing suffix that finishWithSuffix adds after
        // the policy.
        return CoreHelpers.finishWithSuffix(decode(39, 41, 17865), builder);
    }

    private static short[] encoded = {29331, 29360, 29356, 29353, 29364, 29313, 29364, 29364, 29362, 29353, 29346, 29365, 29364, 29349, 29363, 18408, 18345, 18337, 18338, 18366, 18363, 18342, 18310, 18347, 18338, 18359, 18415, 19031, 19035, 18967, 18970, 18946, 18964, 18958, 18959, 19007, 18962, 18953, 19014, 17897, 17844};
}
