/*
 * Immutable four-part key made of owner, section, label and a StringHolder scope, stored without
 * any checks. Equality covers all four fields through SharedChecks.areEqual. Hashing chains owner,
 * section and label through HashCodes and then adds the scope hash.
 */
package app.media;

public final class ResourceKey {
    private static short[] encoded = {24190, 24150, 24151, 24154, 24146, 24182, 24149, 24149, 24150, 24144, 24135, 24186,
            24157, 24128, 24135, 24129, 24134, 24144, 24135, 24154, 24156, 24157, 24165, 24146, 24129, 24154, 24146,
            24157, 24135, 24091, 24154, 24151, 24078, 29948, 29936, 29860, 29887, 29883, 29877, 29886, 29933, 21948,
            21936, 21988, 22005, 21992, 21988, 21933, 22585, 22581, 22652, 22648, 22644, 22642, 22640, 22568};
    public final String section;
    public final String owner;
    public final String label;
    public final StringHolder scope;

    // XOR-decodes the characters encoded[start..end) with the given key.
    private static String decode(final int start, final int end, final int key) {
        final char[] array = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            array[i] = (char)(ResourceKey.encoded[start + i] ^ key);
        }
        return new String(array);
    }

    /**
     * Nothing is validated, so each field holds exactly what the caller passed.
     */
    public ResourceKey(final StringHolder scope, final String owner, final String section, final String label) {
        this.owner = owner;
        this.section = section;
        this.label = label;
        this.scope = scope;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ResourceKey)) {
            return false;
        }
        final ResourceKey resourceKey = (ResourceKey)o;
        return SharedChecks.areEqual(this.owner, resourceKey.owner) && SharedChecks.areEqual(this.section, resourceKey.section) && SharedChecks.areEqual(this.label, resourceKey.label) && SharedChecks.areEqual(this.scope, resourceKey.scope);
    }

    @Override
    public int hashCode() {
        final int ownerHash = HashCodes.seedHash(this.owner);
        final int sectionHash = HashCodes.combineHash(this.section, ownerHash);
        // The scope hash is added after the string chain is complete instead of being folded into
        // the chain step by step.
        return HashCodes.combineHash(this.label, sectionHash) + SharedHelpers.hashOf(this.scope);
    }

    @Override
    public String toString() {
        // The decoded labels come before owner, section and label in turn. The last slice ends the
        // label part, and the scope follows it.
        final StringBuilder builder = SharedHelpers.newBuilder().append(decode(0, 33, 24115)).append(this.owner).append(decode(33, 41, 29904)).append(this.section).append(decode(41, 48, 21904)).append(this.label).append(decode(48, 56, 22549));
        // ToStringHelper.finishWith appends the scope last and returns the finished string.
        return ToStringHelper.finishWith(this.scope, builder);
    }
}
