/*
 * Wraps one CountedLabel so callers can treat it as a value. Equality and hashing look only at the
 * label, and toString renders a decoded prefix followed by the label. Instances share nothing but
 * the static character table.
 */
package app.media;

/**
 * Wrapper around one CountedLabel. Two wrappers match when SharedChecks.areEqual accepts their
 * sources, so equality follows the label, not the wrapper.
 */
public final class CountedLabelHolder {

    private static short[] encodedChars = {18384, 18403, 18421, 18390, 18420, 18405, 18370, 18418, 18403, 18424, 18401, 18405, 18424, 18431, 18422, 18396, 18420, 18405, 18416, 18421, 18416, 18405, 18416, 18388, 18431, 18405, 18424, 18405, 18408, 18361, 18416, 18403, 18370, 18418, 18403, 18424, 18401, 18405, 18424, 18431, 18422, 18396, 18430, 18421, 18404, 18429, 18420, 18402, 18369, 18416, 18418, 18426, 18416, 18422, 18420, 18389, 18430, 18406, 18431, 18429, 18430, 18416, 18421, 18348};

    // Decodes a slice of encodedChars with the given XOR key.
    private static String dt(int i, int j, int i1) {
        char ac[] = new char[j - i];
        // Each output char is the table entry at i + k XORed with key i1 and narrowed to char, so
        // only the low 16 bits of the result survive.
        for (int k = 0; k < j - i; k++)
            ac[k] = (char) (encodedChars[i + k] ^ i1);

        return new String(ac);
    }

    public CountedLabelHolder(CountedLabel label) {
        source = label;
    }

    @Override
    public boolean equals(Object obj) {
        // Identity is checked first, so an instance equals itself without calling SharedChecks.
        if (this != obj) {
            if (obj instanceof CountedLabelHolder) {
                CountedLabelHolder other = (CountedLabelHolder) obj;
                if (SharedChecks.areEqual(source, other.source))
                    return true;
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Stays consistent with equals only as far as SharedChecks.areEqual agrees with
        // CountedLabel's own equality; a null label throws here.
        return source.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb;
        sb = SharedHelpers.newBuilder();
        // The whole 64-entry table is decoded with key 18321 as the prefix, then
        // StringBuilders.appendAndClose receives the label and the builder and returns the result.
        sb.append(dt(0, 64, 18321));
        return StringBuilders.appendAndClose(source, sb);
    }

    public final CountedLabel source;
}
