/*
 * Immutable pair of two Object references. equals hands each slot to SharedChecks.areEqual.
 * hashCode returns 31*h(first) + h(second), where an enum contributes its ordinal and any other
 * value goes through SharedHelpers.objectHash.
 */
package app.media;

public final class ObjectPair3 {
    private static short[] encoded = {17835, 17806, 17800, 17807, 17796, 17797, 17834, 17796, 17816, 17865, 17805, 17796, 17799, 17813, 17884, 29231, 29219, 29297, 29290, 29284, 29291, 29303, 29246};

    // Decodes an XOR-masked slice of the string table.
    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encoded[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public final Object first;

    public final Object second;

    public ObjectPair3(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ObjectPair3)) {
            return false;
        }
        ObjectPair3 other = (ObjectPair3) obj;
        // The comparison goes through SharedChecks.areEqual rather than calling equals on first
        // directly.
        return SharedChecks.areEqual(this.first, other.first) && SharedChecks.areEqual(this.second, other.second);
    }

    @Override
    public int hashCode() {
        Object obj = this.first;
        // Using ordinals keeps enum hashes the same across runs, while Enum.hashCode is
        // identity-based. For an ordinal-2 first and an ordinal-5 second the result is 2*31 + 5 =
        // 67.
        int i = (obj instanceof Enum ? ((Enum) obj).ordinal() : SharedHelpers.objectHash(obj)) * 31;
        Object obj2 = this.second;
        return i + (obj2 instanceof Enum ? ((Enum) obj2).ordinal() : SharedHelpers.objectHash(obj2));
    }

    @Override
    public String toString() {
        // First is appended after its label, then second and the builder go to
        // FormatUtils.appendAndClose.
        StringBuilder builder = SharedHelpers.newBuilder().append(decode(0, 15, 17889)).append(this.first).append(decode(15, 23, 29187));
        return FormatUtils.appendAndClose(this.second, builder);
    }
}
