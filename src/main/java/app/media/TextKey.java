/*
 * A SingleValueKey that wraps one non-null string. Equality and hash code both come from that
 * string, and toString puts a fixed masked prefix before the text.
 */
package app.media;

public final class TextKey extends SingleValueKey {
    private static short[] ENCODED = {17699, 17684, 17684, 17673, 17684, 17742, 17667, 17684, 17684, 17673, 17684, 17755};
    public final String text;

    // Decodes an XOR-masked string from ENCODED.
    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[(i2 - i)];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (ENCODED[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            // Equality is exact type plus equal text, checked through CoreUtils.areEqual.
            return (obj instanceof TextKey) && CoreUtils.areEqual(this.text, ((TextKey) obj).text);
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.text.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = Factories.newStringBuilder();
        builder.append(decode(0, 12, 17766));
        return CommonUtils.appendAndBuild(this.text, builder);
    }

    public TextKey(String str) {
        // Null text is rejected here, so hashCode can call text.hashCode() without a null check.
        CoreUtils.checkNotNull(str, 1);
        this.text = str;
    }
}
