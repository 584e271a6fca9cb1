/*
 * A SingleValueKey that wraps one string. Equality and hash code both come from that string, so
 * two keys built from equal text are interchangeable. toString puts a fixed masked prefix before
 * the text.
 */
package app.media;

public final class NamedTextKey extends SingleValueKey {
    private static short[] ENCODED = {23057, 23095, 23073, 23073, 23079, 23089, 23089, 23146, 23076, 23083, 23086, 23079, 23063, 23088, 23083, 23167};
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
            return (obj instanceof NamedTextKey) && CoreUtils.areEqual(this.text, ((NamedTextKey) obj).text);
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Needs text to be non-null: the constructor does not check it, and a null text makes this
        // throw NullPointerException.
        return this.text.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = Factories.newStringBuilder();
        builder.append(decode(0, 16, 23106));
        return CommonUtils.appendAndBuild(this.text, builder);
    }

    public NamedTextKey(String str) {
        this.text = str;
    }
}
