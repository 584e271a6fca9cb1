/*
 * Immutable pair of a NamedFlag key and a WrapperBase value with value equality, hashing and a
 * text form. Neither field is checked in the constructor. equals compares key and then value;
 * hashCode seeds from key and appends value, so it depends on field order, unlike the summed hash
 * in the similar KeyValue.
 */
package app.media;

public final class TaggedValue {
    private static short[] encoded = new short[]{20110, 20157, 20136, 20128, 20105, 20134, 20138, 20131, 20139, 20125, 20138, 20158, 20154, 20134, 20157, 20138, 20139, 20121, 20142, 20131, 20154, 20138, 20199, 20152, 20134, 20157, 20138, 20123, 20150, 20159, 20138, 20210, 23908, 23912, 23870, 23849, 23844, 23869, 23853, 23925};

    /**
     * XOR-decodes encoded[i..i2) with key i3 into a fragment.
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

    public TaggedValue(NamedFlag namedFlag, WrapperBase wrapperBase) {
        this.key = namedFlag;
        this.value = wrapperBase;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TaggedValue)) {
            return false;
        }
        TaggedValue taggedValue = (TaggedValue) obj;
        if (!Checks.areEqual(this.key, taggedValue.key)) {
            return false;
        }
        return Checks.areEqual(this.value, taggedValue.value);
    }

    @Override
    public int hashCode() {
        // Chained hashing keeps key and value positions distinct in the result.
        return CommonUtils.hashAppend(this.value, CommonUtils.hashStart(this.key));
    }

    @Override
    public String toString() {
        StringBuilder builder = CommonUtils.newStringBuilder();
        builder.append(decode(0, 32, 20175));
        builder.append(this.key);
        builder.append(decode(32, 40, 23880));
        // Key goes between two decoded fragments; the value closes the string.
        return ToStringHelper.closeWithObject(this.value, builder);
    }
}
