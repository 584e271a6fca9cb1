/*
 * Immutable pair of a String name and a ValueTypeDescriptor target with value equality, hashing
 * and a text form. The constructor takes the target first but checks name and then target through
 * Checks.checkArgsNotNull before assigning either field. equals compares name first, then target;
 * hashCode seeds from name and appends target.
 */
package app.media;

public final class NamedRef2 {
    private static short[] encoded = new short[]{29932, 29919, 29898, 29890, 29946, 29892, 29919, 29896, 29945, 29908, 29917, 29896, 29950, 29913, 29890, 29919, 29896, 29928, 29891, 29913, 29919, 29908, 29829, 29891, 29900, 29888, 29896, 29840, 17572, 17576, 17660, 17649, 17656, 17645, 17589};

    /**
     * XOR-decodes encoded[i..i2) with key i3 for toString.
     */
    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[(i2 - i)];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encoded[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public final String name;
    public final ValueTypeDescriptor target;

    public NamedRef2(ValueTypeDescriptor valueTypeDescriptor, String str) {
        // Both arguments are checked in one call, name first, before any field is set.
        Checks.checkArgsNotNull(str, valueTypeDescriptor);
        this.name = str;
        this.target = valueTypeDescriptor;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NamedRef2)) {
            return false;
        }
        NamedRef2 namedRef2 = (NamedRef2) obj;
        if (!Checks.areEqual(this.name, namedRef2.name)) {
            return false;
        }
        return Checks.areEqual(this.target, namedRef2.target);
    }

    @Override
    public int hashCode() {
        // Name seeds the hash and target is appended, the same fields and order equals uses.
        return CommonUtils.hashAppend(this.target, Values.hashStart(this.name));
    }

    @Override
    public String toString() {
        StringBuilder builder = CommonUtils.newStringBuilder();
        builder.append(decode(0, 28, 29869));
        builder.append(this.name);
        builder.append(decode(28, 35, 17544));
        // Name goes between two decoded fragments and the target closes the string.
        return ToStringHelper.closeWithObject(this.target, builder);
    }
}
