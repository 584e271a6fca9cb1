/*
 * A field-less marker in which all instances are equal. hashCode is fixed at 1237, the value of
 * Boolean.hashCode(false), and toString decodes one 35-character label before the shared finisher
 * appends a constant false.
 */
package app.media;

public final class Sentinel extends BooleanQuad {
    private static short[] encodedChars = {18108, 18073, 18073, 18096, 18072, 18133, 18068, 18062, 18094, 18057, 18076, 18063, 18057, 18068, 18067, 18074, 18090, 18068, 18057, 18069, 18096, 18072, 18064, 18056, 18098, 18067, 18079, 18066, 18076, 18063, 18073, 18068, 18067, 18074, 18112};

    /**
     * Each output char is encodedChars[index + i] XOR key; the range must lie within the table.
     */
    private static String decode(int index, int endIndex, int key) {
        char[] decoded = new char[(endIndex - index)];
        for (int i = 0; i < (endIndex - index); i++) {
            decoded[i] = (char) (encodedChars[index + i] ^ key);
        }
        return new String(decoded);
    }

    public Sentinel() {
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        // Equality is by type alone, so any two Sentinels match.
        return this == other || (other instanceof Sentinel);
    }

    @Override // java.lang.Object
    public int hashCode() {
        return 1237;
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder sb = SharedHelpers.newBuilder().append(decode(0, 35, 18173));
        return ToStringFinisher.finishWithFlag(sb, false);
    }

    public Sentinel(int unused) {
    }
}
