/*
 * Immutable pair of a KeyedStringFlag descriptor and a ResolvedMediaValue resolver, with value
 * equality, hashing and a text form. Only the resolver goes through Checks.checkArgNotNull in the
 * constructor; the descriptor is stored unchecked. equals compares descriptor first and returns
 * early when it differs, then resolver; hashCode mixes the same two fields in the same order.
 */
package app.media;

public final class Binding {
    private static short[] encoded = new short[]{21094, 21077, 21056, 21064, 21093, 21067, 21064, 21060, 21068, 21105, 21062, 21067, 21074, 21058, 21007, 21072, 21070, 21077, 21058, 21107, 21086, 21079, 21058, 21018, 19871, 19859, 19909, 19922, 19935, 19910, 19926, 19854};

    /**
     * Rebuilds a text fragment by XOR-ing encoded[i..i2) with key i3, one char per element.
     */
    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[(i2 - i)];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encoded[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public final KeyedStringFlag descriptor;
    public final ResolvedMediaValue resolver;

    public Binding(KeyedStringFlag keyedStringFlag, ResolvedMediaValue resolvedMediaValue) {
        // The check runs before either field is assigned, so the resolver is never left null after
        // construction succeeds through this path.
        Checks.checkArgNotNull(resolvedMediaValue, 2);
        this.descriptor = keyedStringFlag;
        this.resolver = resolvedMediaValue;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Binding)) {
            return false;
        }
        Binding binding = (Binding) obj;
        if (!Checks.areEqual(this.descriptor, binding.descriptor)) {
            return false;
        }
        return Checks.areEqual(this.resolver, binding.resolver);
    }

    @Override
    public int hashCode() {
        // Descriptor seeds the hash and resolver is appended, matching the fields equals compares.
        return CommonUtils.hashAppend(this.resolver, CommonUtils.hashStart(this.descriptor));
    }

    @Override
    public String toString() {
        StringBuilder builder = CommonUtils.newStringBuilder();
        // A decoded label, the descriptor, a second fragment, then the resolver closes the string.
        builder.append(decode(0, 24, 21031));
        builder.append(this.descriptor);
        builder.append(decode(24, 32, 19891));
        return ToStringHelper.closeWithObject(this.resolver, builder);
    }
}
