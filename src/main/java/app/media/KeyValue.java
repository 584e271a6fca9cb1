/*
 * Immutable pair of a NamedFlag key and a WrapperBase value with value equality, hashing and a
 * text form. Neither field is checked on construction, so either may be null. hashCode adds the
 * key's hash and the value's hash rather than chaining them, so the result does not depend on
 * which field is the key.
 */
package app.media;

public final class KeyValue {
    private static short[] encoded = new short[]{29547, 29528, 29517, 29509, 29548, 29507, 29519, 29510, 29518, 29541, 29530, 29534, 29507, 29509, 29508, 29515, 29510, 29564, 29515, 29510, 29535, 29519, 29442, 29533, 29507, 29528, 29519, 29566, 29523, 29530, 29519, 29463, 24421, 24425, 24383, 24360, 24357, 24380, 24364, 24436};

    /**
     * Decodes the slice encoded[i..i2) with XOR key i3 into a String.
     */
    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[(i2 - i)];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encoded[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public final NamedFlag key;
    public final WrapperBase value;

    public KeyValue(NamedFlag namedFlag, WrapperBase wrapperBase) {
        this.key = namedFlag;
        this.value = wrapperBase;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KeyValue)) {
            return false;
        }
        KeyValue keyValue = (KeyValue) obj;
        // Key is compared first and a mismatch returns before the value is looked at.
        if (!Checks.areEqual(this.key, keyValue.key)) {
            return false;
        }
        return Checks.areEqual(this.value, keyValue.value);
    }

    @Override
    public int hashCode() {
        // A plain sum means a key and value with swapped hashes collide, which equals still
        // separates.
        return CommonUtils.hashStart(this.key) + CommonUtils.hashOf(this.value);
    }

    @Override
    public String toString() {
        StringBuilder builder = CommonUtils.newStringBuilder();
        builder.append(decode(0, 32, 29482));
        builder.append(this.key);
        builder.append(decode(32, 40, 24393));
        // Key goes between the two decoded fragments and the value closes the string.
        return ToStringHelper.closeWithObject(this.value, builder);
    }
}
