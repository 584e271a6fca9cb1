/*
 * Key built from an int kind, a name and optional value text. The hash is computed once in the
 * constructor. toString picks its closing text by kind: 1, 2 (which also prints valueText), or any
 * other value.
 */
package app.media;

public class TypedKey {
    public final int cachedHash;
    public final int kind;
    public final String keyName;
    public final String valueText;
    private static short[] encoded = {28747, 28781, 28798, 28785, 28780, 28790, 28779, 28790, 28784, 28785, 28758, 28795, 28772, 30640, 16972, 16962, 16974, 30574, 30586, 30587, 30560, 30568, 30570, 30561, 30570, 30589, 30574, 30587, 30570, 30571, 23310, 23326, 23314, 23309, 23320, 23321, 23413, 19666, 23797, 23806, 23805, 23792, 23795, 23806};

    // Decodes the XOR-encoded slice [start, end) of the string table.
    private static String decode(final int start, final int end, final int key) {
        final var array = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            array[i] = (char)(encoded[start + i] ^ key);
        }
        return new String(array);
    }

    public TypedKey(final int kind, final String keyName, final String valueText) {
        this.kind = kind;
        this.keyName = keyName;
        this.valueText = valueText;
        // All inputs are final, so the hash is computed once. It is keyName's hash × 31 plus
        // valueText's hash × 31 plus kind.
        this.cachedHash = CollectionFactory.hashOf(keyName) * 31 + ValueUtil.hashOf(valueText) * 31 + kind;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || this.getClass() != o.getClass()) {
            return false;
        }
        final TypedKey typedKey = (TypedKey)o;
        // valueText may be null and is compared null-safely. Kind is checked first, as the
        // cheapest test.
        return this.kind == typedKey.kind && (this.keyName == typedKey.keyName || this.keyName.equals(typedKey.keyName)) && (this.valueText == typedKey.valueText || (this.valueText != null && this.valueText.equals(typedKey.valueText)));
    }

    @Override
    public int hashCode() {
        // Returns the value fixed in the constructor, which uses the same three fields that equals
        // compares.
        return this.cachedHash;
    }

    @Override
    public String toString() {
        final StringBuilder sb = SharedHelpers.newBuilder();
        sb.append(decode(0, 13, 28703)).append(decode(13, 14, 30610)).append(this.keyName).append(decode(14, 17, 17006));
        final int kind = this.kind;
        String s;
        // Kind 1 appends slice 38 to 44. Kind 2 appends a label, valueText and slice 37 to 38. Any
        // other kind appends slice 17 to 30, so valueText appears only for kind 2.
        if (kind != 1) {
            if (kind != 2) {
                s = decode(17, 30, 30511);
            }
            else {
                sb.append(decode(30, 37, 23389)).append(this.valueText);
                s = decode(37, 38, 19707);
            }
        }
        else {
            s = decode(38, 44, 23730);
        }
        sb.append(s);
        return StringUtils.builderToString(sb);
    }
}
