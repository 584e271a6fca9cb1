/*
 * Builds a path from a name, a member and a nesting flag, and derives a full name from that path.
 * The path, the flag and whether a member was given are stored, but name and member themselves are
 * not. Identity is the path plus the two flags. fullName is left out of equals and hashCode, since
 * it is computed from the path.
 */
package app.media;

public final class NamedTarget {
    private static short[] encoded = {5282, 5300, 5371, 5304, 5296, 5370, 2089, 2101, 2101, 2097, 2098, 2171, 2158, 2158,
            18371, 18405, 18419, 18404, 18424, 18423, 18427, 18419, 18373, 18430, 18423, 18404, 18419, 18368, 18431,
            18419, 18401, 18373, 18402, 18423, 18402, 18419, 18366, 18401, 18423, 18395, 18419, 18371, 18404, 18426,
            18347, 24283, 24279, 24223, 24214, 24196, 24231, 24222, 24217, 24266, 28827, 28823, 28894, 28889, 28884,
            28891, 28866, 28883, 28882, 28898, 28868, 28882, 28869, 28889, 28886, 28890, 28882, 28903, 28894, 28889,
            28810};
    public final boolean hasMember;
    public final boolean isNested;
    public final String fullName;
    public final String path;

    // XOR-decodes the characters encoded[start..end) with the given key.
    private static String decode(final int start, final int end, final int key) {
        final char[] array = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            array[i] = (char)(NamedTarget.encoded[start + i] ^ key);
        }
        return new String(array);
    }

    public NamedTarget(final String name, final String member, final boolean isNested) {
        // member.length() is read below, so member has to pass this check first.
        SharedChecks.checkBothNotNull(name, 1, member);
        final String prefix = decode(0, 6, 5333);
        // The member is joined in with '#' only when the target is nested and the member is
        // non-empty. Otherwise the path is the prefix joined with the name, so a nested target
        // with member "" gets the same path as a non-nested one.
        final String path = (isNested && member.length() > 0) ? CamelCaseHelper.joinWith(member, ErrorMessageStrings.concat(prefix, name), '#') : ErrorMessageStrings.join(prefix, name);
        // hasMember is computed independently of isNested, so a non-nested target can have
        // hasMember true even though its path leaves the member out.
        final boolean hasMember = SharedHelpers.isNonZero(member.length());
        SharedChecks.checkNotNull(path, 1);
        this.path = path;
        this.hasMember = hasMember;
        this.isNested = isNested;
        final StringBuilder builder = SharedHelpers.newBuilder();
        // fullName is built from the path already assigned above, so it must come after this.path
        // is set.
        this.fullName = SharedHelpers.appendAndBuild(decode(6, 14, 2113), this.path, builder);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NamedTarget)) {
            return false;
        }
        final NamedTarget namedTarget = (NamedTarget)o;
        return SharedChecks.areEqual(this.path, namedTarget.path) && this.hasMember == namedTarget.hasMember && this.isNested == namedTarget.isNested;
    }

    @Override
    public int hashCode() {
        return HashTail.withBoolean(BooleanHasher.hashBoolean(HashCodes.seedHash(this.path), this.hasMember), this.isNested);
    }

    @Override
    public String toString() {
        // The last flag, isNested, is appended by BooleanText.appendAndClose, which also finishes
        // the text.
        return BooleanText.appendAndClose(SharedHelpers.newBuilder().append(decode(14, 45, 18326)).append(this.path).append(decode(45, 54, 24311)).append(this.hasMember).append(decode(54, 75, 28855)), this.isNested);
    }
}
